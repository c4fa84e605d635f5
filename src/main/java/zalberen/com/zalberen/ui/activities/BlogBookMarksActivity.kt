/*
 * Shows bookmarked blog entries grouped into sections, with a warning text when there are none.
 * onCreate binds the layout and sets up the toolbar, then starts a liveData block on
 * Dispatchers.IO and observes it through a ViewModelObserverForwarder tied to this activity.
 * handleApiResult shows a loading message for Loading. For a successful GetBlogBookmarkResponse it
 * rebuilds the view model's blogs list as BlogItem sections and hands them to the section adapter.
 * Clicking an entry opens BlogPreferenceDetailsActivity.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.BlogSectionAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import kotlinx.coroutines.Dispatchers
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ListHeaderBinding
import app.databinding.ToolbarBinding2
import app.helpers.CommonUtils
import androidx.viewbinding.ViewBindings
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.BlogItem
import zalberen.com.zalberen.network.response.blog.bookmark.get.GetBlogBookmarkResponse
import app.viewmodel.BlogViewModel
import app.viewmodel.LoadingCollectSuspendLambda

class BlogBookMarksActivity : BaseActivity() {

    private val viewModel: BlogViewModel by lazy { ViewModelProvider(this).get(BlogViewModel::class.java) }
    private val sectionAdapter = BlogSectionAdapter()
    private lateinit var binding: ListHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views; a missing view ends in a NullPointerException naming its ID.
        val view = layoutInflater.inflate(R.layout.activity_blog_book_marks, null, false)
        // Holds the ID of the view being checked, so the throw below names the first absent one;
        // for example, if appBar is found but rvBlogs is not, this is left at R.id.rvBlogs.
        var missingId = R.id.appBar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.rvBlogs
            val rvBlogs = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvBlogs)
            if (rvBlogs != null) {
                missingId = R.id.toolbarCont
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarCont)
                if (toolbarView != null) {
                    val toolbarCont = ToolbarBinding2.bind(toolbarView)
                    val tvEmptyBlogWarning = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmptyBlogWarning)
                    if (tvEmptyBlogWarning != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // fails here with a ClassCastException.
                        val root = view as ConstraintLayout
                        binding = ListHeaderBinding(root, rvBlogs, toolbarCont, tvEmptyBlogWarning)
                        setContentView(root)
                        setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar, true, true, getString(R.string.blog_book_marks))
                        // Creates the view model before the bookmarks are loaded.
                        viewModel
                        // LiveData delivers values only while this activity is started or resumed,
                        // and drops the observer when the activity is destroyed.
                        liveData(Dispatchers.IO, block = LoadingCollectSuspendLambda()).observe(this, ViewModelObserverForwarder(this))

                        // The clicked item is stored as a Parcelable under "blogDetails" and
                        // passed to BlogPreferenceDetailsActivity with animation type 12.
                        sectionAdapter.onBlogClick = {
                            val extras = Bundle().apply { putParcelable("blogDetails", it) }
                            startActivityWithAnim(BlogPreferenceDetailsActivity::class.java, extras, animType = 12)
                        }
                        return
                    }
                    // Unlike the earlier checks, this ID is set only after the lookup fails, just
                    // before falling through to the throw.
                    missingId = R.id.tvEmptyBlogWarning
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Successes whose data is not a GetBlogBookmarkResponse change nothing beyond dismissing
     * progress.
     */
    override fun <T> handleApiResult(apiResult: Result2<out T>) {
        if (apiResult is Result2.Loading) {
            showLoadingMessage()
        } else if (apiResult is Result2.Success<*>) {
            dismissProgressAfter(250L)
            val result = apiResult.responseData
            if (result is GetBlogBookmarkResponse) {
                if (result.status == 200) {
                    // Null data, a null result list and an empty list all take the else branch and
                    // show the empty warning.
                    if (!result.data?.result.isNullOrEmpty()) {
                        viewModel.blogs.clear()
                        // Each entry becomes one section with at most one post: a null post gives
                        // an empty list, and a null entry still yields a section with a null
                        // category.
                        result.data?.result?.forEach {
                            // Entries are appended to viewModel.blogs, which is cleared first,
                            // so the adapter shows only this response's entries.
                            viewModel.blogs.add(BlogItem(it?.category, listOfNotNull(it?.post)))
                        }
                        sectionAdapter.apply {
                            items = viewModel.blogs
                            hideViewAll = true
                            notifyDataSetChanged()
                        }.also { binding.list.adapter = it }
                        CommonUtils.hide(binding.tvEmptyBlogWarning)
                    } else {
                        CommonUtils.showView(binding.tvEmptyBlogWarning)
                    }
                } else {
                    // A status other than 200 is handled like an empty result.
                    CommonUtils.showView(binding.tvEmptyBlogWarning)
                }
            }
        } else if (apiResult is Result2.Error) {
            dismissProgressAfter(250L)
            CommonUtils.showView(binding.tvEmptyBlogWarning)
            // The base handler runs only after the warning is shown, while BlogCompleteActivity
            // calls it before its own handling.
            super.handleApiResult(apiResult)
        }
    }
}
