/*
 * Shows a list of blog sections, each row holding a header title and a nested RecyclerView filled
 * by a fresh BlogListAdapter on every bind. Blog clicks from any nested list go through
 * BlogClickForwarder into onBlogClick. hideViewAll both hides the header button and is passed as
 * hideShare to each nested adapter. Row views are bound by hand with ViewBindings lookups, and a
 * missing required child throws at creation.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.BlogHeaderBinding
import app.databinding.BlogSectionBinding
import app.questions.inflateView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.BlogItem
import zalberen.com.zalberen.network.response.blog.bloglist.Blog

class BlogSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null counts as an empty list; assigning this plain field does not notify the RecyclerView.
     */
    var items: ArrayList<BlogItem>? = null
    /**
     * Read in each holder's init, so a later change only affects holders created afterwards for
     * the button, while hideShare picks it up on the next bind.
     */
    var hideViewAll: Boolean = false
    var onBlogClick: (Blog) -> Unit = {}
    var onItemClick: (BlogItem?) -> Unit = {}

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionHolder = holder as BlogSectionViewHolder
        val section = items?.get(position)
        sectionHolder.also {
            val context = it.itemView.context
            // A new BlogListAdapter is made on every bind. A null section gives it a null blog list
            // and header.
            val adapter = BlogListAdapter(context, section?.blogList, section?.headerInfo)
            // The forwarder reads onBlogClick when a blog is clicked, so replacing onBlogClick
            // later still reaches rows that are already bound.
            adapter.onBlogClick = BlogClickForwarder(this)
            adapter.hideShare = hideViewAll
            it.binding.header.tvHeaderTitle.text = section?.headerInfo?.title
            it.binding.blogGrids.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView("parent", R.layout.layout_blog_list_item_view, parent, false)
        // Required children are checked in order header, View All button, title, grid, and the
        // first one missing names the thrown exception.
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.blog_header_cont)
        if (headerView != null) {
            // id of the first header child that could not be found
            var headerMissingId = R.id.btnViewAll
            val button = ViewBindings.findChildViewById<AppCompatButton>(headerView, R.id.btnViewAll)
            if (button != null) {
                headerMissingId = R.id.tvHeaderTitle
                val title = ViewBindings.findChildViewById<TextView>(headerView, R.id.tvHeaderTitle)
                if (title != null) {
                    val header = BlogHeaderBinding(headerView as ConstraintLayout, button, title)
                    val grids = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvBlogGrids)
                    if (grids != null) {
                        val binding = BlogSectionBinding(view as ConstraintLayout, header, grids)
                        return BlogSectionViewHolder(binding)
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvBlogGrids))
                }
            }
            throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.blog_header_cont))
    }

    inner class BlogSectionViewHolder(val binding: BlogSectionBinding) : RecyclerView.ViewHolder(binding.rootView) {
        init {
            binding.header.btnViewAll.setOnClickListener(ClickDispatcher2(
                0, this, this@BlogSectionAdapter))

            // INVISIBLE rather than GONE, so the button still takes up its space in the header
            // layout.
            if (hideViewAll) {
                binding.header.btnViewAll?.visibility = View.INVISIBLE
            }
        }
    }
}
