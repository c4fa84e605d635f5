/*
 * Lists the posts of one blog category, received in the intent under "blogCategory". When a
 * category is present, onCreate starts a liveData block on Dispatchers.IO that runs PagedListFetch
 * with the category's ID and post count. It observes that block through a
 * ViewModelObserverForwarder. Without a category, nothing is loaded and the list never gets an
 * adapter. handleApiResult fills the list from a BlogListResponse whose status is "ok", and a
 * click opens BlogRendererActivity with the post's URL and title.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.BlogListAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import kotlinx.coroutines.Dispatchers
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ActivityBlogCompleteBinding
import app.databinding.ToolbarBinding2
import androidx.viewbinding.ViewBindings
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.blog.bloglist.BlogListResponse
import zalberen.com.zalberen.network.response.blog.bloglist.Category
import app.viewmodel.BlogViewModel2
import app.viewmodel.PagedListFetch

class BlogCompleteActivity : BaseActivity() {

    private val viewModel: BlogViewModel2 by lazy { ViewModelProvider(this).get(BlogViewModel2::class.java) }
    private lateinit var binding: ActivityBlogCompleteBinding
    /**
     * Public, and read again in handleApiResult, where it is handed to the list adapter.
     */
    var selectedCategory: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views; a missing view ends in a NullPointerException naming its ID.
        val view = layoutInflater.inflate(R.layout.activity_blog_complete, null, false)
        var missingId = R.id.appBar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.rvBlogs
            val rvBlogs = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvBlogs)
            if (rvBlogs != null) {
                missingId = R.id.toolbarCont
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarCont)
                if (toolbarView != null) {
                    val toolbarCont = ToolbarBinding2.bind(toolbarView)
                    val root = view as ConstraintLayout
                    binding = ActivityBlogCompleteBinding(root, rvBlogs, toolbarCont)
                    setContentView(root)
                    setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar, true, true, getString(R.string.blog_list))
                    // hasExtra only proves the key exists. getParcelableExtra can still return
                    // null, which skips loading below.
                    if (intent.hasExtra("blogCategory")) {
                        selectedCategory = intent.getParcelableExtra("blogCategory")
                    }
                    selectedCategory?.let {
                        // A null id or post count falls back to 0; for example, a category with id
                        // 7 and no post count gives PagedListFetch(7, 0).
                        val categoryId = it.id ?: 0
                        val postCount = it.postCount ?: 0
                        // Creates the view model before the posts are loaded.
                        viewModel
                        liveData<app.network.Result2<Any?>>(Dispatchers.IO) { PagedListFetch(categoryId, postCount).fetch(this) }
                            .observe(this, ViewModelObserverForwarder(this))
                    }
                    // Reached with or without a category, so a missing extra leaves an empty
                    // screen rather than throwing.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun <T> handleApiResult(apiResult: Result2<out T>) {
        // The base handler receives every result first, an Error once: it ends the session on
        // 403/406 and shows the error's message itself.
        super.handleApiResult(apiResult)
        if (apiResult is Result2.Loading) {
            showLoadingMessage()
        } else if (apiResult is Result2.Success<*>) {
            dismissProgressAfter(250L)
            val result = apiResult.responseData
            if (result is BlogListResponse) {
                // ignoreCase is false, so only the exact lowercase "ok" passes. Any other status,
                // null or empty posts, or another response type leaves the list as it was, since
                // this layout has no empty-state view.
                if (result.status.equals("ok", false)) {
                    if (!result.posts.isNullOrEmpty()) {
                        result.posts?.let {
                            // Null posts are dropped before the adapter is built, and each success
                            // replaces any earlier adapter with a new one.
                            val blogListAdapter = BlogListAdapter(this, it.filterNotNull(), selectedCategory).apply {
                                onBlogClick = { blog ->
                                    val extras = Bundle().apply {
                                        // The post itself can be null, so either extra may be
                                        // stored as null.
                                        putString("blogDetails", blog?.url)
                                        putString("blogTitle", blog?.title)
                                    }
                                    startActivityWithAnim(BlogRendererActivity::class.java, extras, animType = 12)
                                }
                            }
                            binding.list.adapter = blogListAdapter
                        }
                    }
                }
            }
        } else if (apiResult is Result2.Error) {
            // Beyond what the base handler does, an Error here only dismisses the progress
            // indicator; the list is left as it was.
            dismissProgressAfter(250L)
        }
    }
}
