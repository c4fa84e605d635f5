/*
 * Clicks on a blog row are forwarded to the adapter's onBlogClick with the blog at the holder's
 * current position.
 */
package app.ui

import android.view.View

class BlogItemClickListener(val holder: BlogListAdapter.BlogViewHolder, val adapter: BlogListAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.blogs?.get(holder.bindingAdapterPosition)?.let { adapter.onBlogClick(it) }
    }

}
