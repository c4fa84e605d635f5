/*
 * Lists blogs with a title, a bookmark icon and a thumbnail, and hands row clicks, bookmark taps
 * and second-layout taps to listeners created once per holder. Bookmark changes come back through
 * the companion's handleBookmarkResult, which reads the shared selectedBlog and pendingPosition to
 * update that blog and redraw its row. Progress and errors are shown through the adapter's
 * activity, so the context passed in must be a BaseActivity.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RelativePairBinding
import app.helpers.CommonUtils
import app.listeners2.MultiClickListener
import base.BaseActivity
import app.network.Result2
import app.viewmodel.BlogViewModel2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.blog.bloglist.Blog
import zalberen.com.zalberen.network.response.blog.bloglist.Category
import zalberen.com.zalberen.network.response.blog.bookmark.delete.DeleteBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.bookmark.save.SaveBlogBookmarkResponse

class BlogListAdapter(val context: Context, val blogs: List<Blog>?,
                      val category: Category?) :
    RecyclerView.Adapter<BlogListAdapter.BlogViewHolder>() {

    /**
     * The blog a bookmark request is for; handleBookmarkResult changes its bookmark state once the
     * request succeeds.
     */
    var selectedBlog: Blog? = null
    var hideShare: Boolean = false
    /**
     * Row to redraw after a successful bookmark result; while it is null, a success changes
     * neither the blog nor the list.
     */
    var pendingPosition: Int? = null
    /**
     * Throws ClassCastException at construction if the context is not a BaseActivity.
     */
    var activity: BaseActivity = context as BaseActivity
    /**
     * Scoped to the activity, so it is shared with anything else that gets BlogViewModel2 from the
     * same activity.
     */
    val viewModel by lazy { ViewModelProvider(activity).get(BlogViewModel2::class.java) }
    var onBlogClick: (Blog) -> Unit = {}

    override fun getItemCount(): Int {
        // A null list shows as empty rather than failing.
        return blogs?.size ?: 0
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val blog = blogs?.get(position)
        blog?.let {
            holder.binding.label.text = it.title
            // When hideShare is set, secondLayout is hidden on every bound row.
            if (hideShare)
                holder.binding.secondLayout?.let { layout -> CommonUtils.hide(layout) }
            // Both branches set an icon, so a recycled row never keeps the icon of an earlier
            // blog.
            if (it.isBookmarked)
                holder.binding.firstIcon.setImageResource(R.drawable.ic_blog_bookmark)
            else
                holder.binding.firstIcon.setImageResource(R.drawable.ic_blog_popular_label)

            // The loader gets both the holder and this adapter, so the image callback can reach
            // the row it was started for.
            CommonUtils.loadImage(holder.binding.secondIcon, it.thumbnailImages?.medium?.url, PaletteColorLoader(holder, this))
        }
    }

    /**
     * Three of the views are only checked for presence and are not passed to the binding; a layout
     * without any of the eight still fails here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_blog_item, parent, false)
        // Binds the views by id and reports the first one that is missing
        var id = R.id.btnBookmarkBlog
        val btnBookmarkBlog = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (btnBookmarkBlog != null) {
            id = R.id.btnShareBlog
            val btnShareBlog = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (btnShareBlog != null) {
                id = R.id.cvBlogPrefOtherArticle
                if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                    id = R.id.ivBlogBookmark
                    val ivBlogBookmark = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBlogBookmark != null) {
                        id = R.id.ivBlogGradientBack
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                            id = R.id.ivBlogPrefOtherArticle
                            val ivBlogPrefOtherArticle = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (ivBlogPrefOtherArticle != null) {
                                id = R.id.tvBlogArticleSubTitle
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                    id = R.id.tvBlogArticleTitle
                                    val tvBlogArticleTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvBlogArticleTitle != null) {
                                        val binding = RelativePairBinding(view as ConstraintLayout, btnBookmarkBlog,
                                            btnShareBlog, ivBlogBookmark, ivBlogPrefOtherArticle, tvBlogArticleTitle)
                                        return BlogViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id holds the id of the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Listeners are attached once here rather than in onBindViewHolder, so they look up the row at
     * click time instead of keeping the position it had when bound.
     */
    inner class BlogViewHolder(val binding: RelativePairBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val adapter: BlogListAdapter get() = this@BlogListAdapter

        init {
            itemView.setOnClickListener(BlogItemClickListener(this, this@BlogListAdapter))
            binding.firstLayout.setOnClickListener(BlogBookmarkClickListener(this, this@BlogListAdapter))
            binding.secondLayout.setOnClickListener(MultiClickListener(this, 2))
        }
    }

    companion object {
        /**
         * Each state of a bookmark request maps to a UI step: Loading shows a message, Success and
         * Error both dismiss progress, and null or any other state does nothing. On a save with
         * status 200 and pendingPosition 3, the selected blog becomes bookmarked with the returned
         * id and row 3 is redrawn, which switches its icon to ic_blog_bookmark. Any other status
         * leaves the list unchanged.
         */
        fun handleBookmarkResult(adapter: BlogListAdapter, response: Result2<*>?) {
            when (response) {
                is Result2.Loading -> adapter.activity.showLoadingMessage()
                is Result2.Success -> {
                    adapter.activity.dismissProgressQuick()
                    when (response.responseData) {
                        is SaveBlogBookmarkResponse -> {
                            val saveBlogBookmarkResponse = response.responseData as SaveBlogBookmarkResponse
                            if (saveBlogBookmarkResponse.status == 200) {
                                adapter.pendingPosition?.let {
                                    adapter.selectedBlog?.apply {
                                        isBookmarked = true
                                        bookmarkId = saveBlogBookmarkResponse.data?.id
                                    }
                                    // Runs even if selectedBlog is null, in which case the row is
                                    // only rebound with its current data.
                                    adapter.notifyItemChanged(it)
                                }
                            }
                        }
                        is DeleteBlogBookmarkResponse -> {
                            val deleteBlogBookmarkResponse = response.responseData as DeleteBlogBookmarkResponse
                            if (deleteBlogBookmarkResponse.status == 200) {
                                adapter.pendingPosition?.let {
                                    adapter.selectedBlog?.apply {
                                        isBookmarked = false
                                    }
                                    adapter.notifyItemChanged(it)
                                }
                            }
                        }
                    }
                }
                is Result2.Error -> {
                    adapter.activity.dismissProgressQuick()
                    // No toast appears when the error has no body.
                    response.errorBody?.let {
                        CommonUtils.showLongToast(adapter.activity, it.message)
                    }
                }
                else -> {}
            }
        }
    }
}
