/*
 * On each tap, finds the blog now bound to the row and records it and its position on the adapter.
 * It then starts a remove call (SearchByQuery with the bookmark id) or a save call
 * (SaveBookmarkLambda with a request built from the blog and the adapter's category), each inside
 * a liveData on the IO dispatcher. The answer is observed with the adapter's activity as lifecycle
 * owner and passed to BlogListAdapter.handleBookmarkResult.
 */
package app.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.network.Result2
import app.viewmodel.SaveBookmarkLambda
import app.viewmodel.SearchByQuery
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.blog.bookmark.Attributes
import zalberen.com.zalberen.network.request.blog.bookmark.Author
import zalberen.com.zalberen.network.request.blog.bookmark.Category
import zalberen.com.zalberen.network.request.blog.bookmark.Post
import zalberen.com.zalberen.network.request.blog.bookmark.SaveBlogBookmarkRequest

/**
 * Bookmark toggle of a blog row: a bookmarked blog is removed by its bookmark id, any other blog
 * is saved with the list's category. The row and blog are remembered on the adapter so
 * handleBookmarkResult can redraw the row once the server answers.
 */
class BlogBookmarkClickListener(
    private val holder: BlogListAdapter.BlogViewHolder,
    private val adapter: BlogListAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        // The position is read at tap time because the holder may since have been bound to another
        // row. A holder being removed has NO_POSITION, and its tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val blog = adapter.blogs?.getOrNull(position) ?: return
        // Each tap overwrites these two fields. If two rows are tapped before the first answer
        // arrives, the adapter holds only the second row's blog and position.
        adapter.selectedBlog = blog
        adapter.pendingPosition = position
        val result = if (blog.isBookmarked) {
            // A null bookmark id is sent as an empty string.
            liveData<Any>(Dispatchers.IO) { SearchByQuery(blog.bookmarkId ?: "").invoke(this) }
        } else {
            val author = blog.author
            val request = SaveBlogBookmarkRequest(
                Attributes(
                    post = Post(
                        thumbnail = blog.thumbnail,
                        titlePlain = blog.titlePlain,
                        author = author?.let {
                            // The author's fields are copied in the order the Author constructor
                            // takes them; a null author leaves the post's author null.
                            Author(it.name, it.nickname, it.lastName, it.description, it.id, it.firstName, it.slug, it.url)
                        },
                        postViewsCount = blog.postViewsCount,
                        id = blog.id,
                        title = blog.title,
                        excerpt = blog.excerpt,
                        url = blog.url,
                        thumbnailSize = blog.thumbnailSize
                    ),
                    category = adapter.category?.let { Category(it.id, it.title, it.slug) }
                )
            )
            liveData<Any?>(Dispatchers.IO, block = SaveBookmarkLambda(request))
        }
        // A new observer is added on every tap and lives as long as the activity. A null response
        // is passed on as null.
        result.observe(adapter.activity, Observer { response ->
            BlogListAdapter.handleBookmarkResult(adapter, response as Result2<*>?)
        })
    }
}
