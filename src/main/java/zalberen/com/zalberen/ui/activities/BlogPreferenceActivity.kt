/*
 * Builds a blog screen that lists posts grouped by the user's preferred categories. onCreate
 * clears the view model's lists, sets up the adapter over viewModel.blogs and starts a request;
 * every request is observed through a ViewModelObserverForwarder tied to this activity, and
 * handleApiResult chains the steps by response type. A category list stores all categories and
 * fetches defaults, preference data fills selectedCategories and fetches the latest data,
 * bookmarks are stored before posts are requested, and each post list appends one section. With no
 * preferences the category sheet opens instead.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.BlogSectionAdapter
import order.util.NotifyEvents
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.network.Result2
import base.BaseActivity
import app.listeners2.ClearBlogPreferencesLambda
import app.listeners2.ViewModelObserverForwarder
import app.databinding.ActivityBlogPreferenceBinding
import app.helpers.addDividerDecoration
import app.helpers.hide
import app.helpers.showView
import app.ui.fragments.BlogCategorySheet
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.BlogItem
import zalberen.com.zalberen.network.response.blog.GetBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.bloglist.BlogListResponse
import zalberen.com.zalberen.network.response.blog.bookmark.get.GetBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryItem
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryListResponse
import app.viewmodel.BlogViewModel2

class BlogPreferenceActivity : BaseActivity() {
    lateinit var binding: ActivityBlogPreferenceBinding
    lateinit var blogListAdapter: BlogSectionAdapter
    /**
     * Created lazily on first use and scoped to this activity through ViewModelProvider.
     */
    val viewModel by lazy { ViewModelProvider(this)[BlogViewModel2::class.java] }
    /**
     * Holds the entries of viewModel.categories whose id matches a saved preference;
     * loadPostsForCategories sends one post request per entry.
     */
    var selectedCategories = ArrayList<BlogCategoryItem>()

    companion object{
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogPreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(binding.toolbarCont.toolBar, true, back = true, toolbarText = getString(
            R.string.blog))

        // The view model outlives a rotation, and this start loads both lists again.
        viewModel.prefsCategories.clear()
        viewModel.blogs.clear()
        init()
        bindViewModel()
        JSONObject().apply {
            put("screen", "BlogPreferenceActivity")
        }.also { NotifyEvents.sendNotify(payload = it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.blog_preference, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_blog_label -> {
                startActivityWithAnim(BlogBookMarksActivity::class.java)
                true
            }
            R.id.item_blog_category -> {
                val blogCategorySheet = BlogCategorySheet()
                blogCategorySheet.onSuccess = ClearBlogPreferencesLambda(this)
                blogCategorySheet.show(supportFragmentManager, BlogCategorySheet::class.java.simpleName)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun init() {
        // The adapter shares the viewModel.blogs list itself, so appending to it and calling
        // notifyDataSetChanged is enough to show new sections.
        blogListAdapter = BlogSectionAdapter().apply {
            items = viewModel.blogs
            onBlogClick = { blog ->
                startActivityWithAnim(
                    BlogPreferenceDetailsActivity::class.java,
                    Bundle().apply { putParcelable("blogDetails", blog) }
                )
            }
            onItemClick = { blogItem ->
                startActivityWithAnim(
                    BlogCompleteActivity::class.java,
                    Bundle().apply { putParcelable("blogCategory", blogItem?.headerInfo) }
                )
            }
        }
        binding.rvBlogs.adapter = blogListAdapter
        binding.rvBlogs.addDividerDecoration()
    }

    override fun <T> handleApiResult(apiResult: Result2<out T>) {
        when (apiResult) {
            is Result2.Loading -> showLoadingMessage()
            is Result2.Success -> {
                // Success hides the progress after a 250 ms delay, the same as the error branch.
                dismissProgressAfter(250L)
                when (val response = apiResult.responseData) {
                    is BlogCategoryListResponse -> {
                        // This is a case-sensitive match because ignoreCase is false, so only "ok"
                        // proceeds; any other status is dropped with no message.
                        if (response.status.equals("ok", false)) {
                            // The stored list is needed later to turn preference ids into full
                            // category items.
                            viewModel.categories = response.categories
                            loadBlogList()
                        }
                    }
                    is BlogListResponse -> {
                        if (response.status.equals("ok", false)) {
                            // Mark the posts that the user has bookmarked
                            viewModel.bookmarks.forEach {
                                // Elvis binds tighter than ==, so a bookmark with a null post id
                                // is compared as 0 and could mark a post whose id is 0; find flags
                                // only the first match.
                                response.posts?.find { post -> post?.id == it?.post?.id ?: 0 }?.isBookmarked = true
                            }
                            // Each response becomes one section, added in the order responses
                            // arrive, with null posts removed.
                            viewModel.blogs.add(BlogItem(response.category, response.posts?.filterNotNull()))
                            blogListAdapter.notifyDataSetChanged()
                            binding.tvEmptyBlogWarning.hide()
                            binding.rvBlogs.showView()
                        }
                    }
                    is GetBlogCategoryResponse -> {
                        // This response reports status as the number 200, unlike the string check
                        // used for the list responses.
                        if (response.status == 200) {
                            if (response.data?.categories.isNullOrEmpty().not()) {
                                // The not-null assertion depends on the isNullOrEmpty check just
                                // above.
                                viewModel.prefsCategories.addAll(response.data!!.categories)
                                // A preference whose id is not in viewModel.categories, or any
                                // preference when categories is null, adds nothing to
                                // selectedCategories.
                                viewModel.prefsCategories.forEach { prefCategory ->
                                    viewModel.categories?.find { it?.id == prefCategory?.id }
                                        ?.let { selectedCategories.add(it) }
                                }
                                viewModel.fetchLatest().observe(this, ViewModelObserverForwarder(this))
                            } else BlogCategorySheet().also { blogSheet: BlogCategorySheet ->
                                blogSheet.onSuccess = ClearBlogPreferencesLambda(this)
                                blogSheet.show(
                                    supportFragmentManager,
                                    BlogCategorySheet::class.java.simpleName
                                )
                            }
                        }
                    }
                    is GetBlogBookmarkResponse -> {
                        if (response.status == 200) {
                            // Bookmarks are stored before the post requests go out so that the
                            // marking loop can find them.
                            response.data?.result?.let { viewModel.bookmarks.addAll(it.filterNotNull()) }
                            loadPostsForCategories()
                        }
                    }
                    else -> {}
                }
            }
            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(apiResult)
            }
            else -> Unit
        }
    }

    fun loadBlogList() {
        viewModel.fetchDefault().observe(this, ViewModelObserverForwarder(this))
    }

    fun loadPostsForCategories() {
        // With no matched categories, the empty warning is shown and no request is sent.
        if (selectedCategories.isNotEmpty()) {
            showLoadingMessage()
            selectedCategories.forEach {
                it?.let { category ->
                    // At most two posts are requested per category
                    viewModel.fetchCategoryPosts(category.id ?: -1, if ((category.postCount ?: 0) >= 2) 2 else category.postCount ?: 0)
                        .observe(this, ViewModelObserverForwarder(this))
                }
            }
        } else {
            binding.rvBlogs.hide()
            binding.tvEmptyBlogWarning.showView()
        }
    }

    private fun bindViewModel() {
        viewModel.fetchCities().observe(this, ViewModelObserverForwarder(this))
    }
}
