/*
 * Exposes blog data as LiveData streams, each run on the IO dispatcher. The ViewModel also holds
 * mutable lists that screens keep between fetches. Every call to a fetch method builds a new
 * LiveData, so callers that call it twice start two separate fetches rather than sharing one
 * result.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.models.BlogItem
import zalberen.com.zalberen.network.response.blog.BlogPrefsCategoriesItem
import zalberen.com.zalberen.network.response.blog.bookmark.get.BookmarkItem
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryItem

/**
 * Being a ViewModel, its lists outlive configuration changes of the screen that owns it.
 */
class BlogViewModel2 : ViewModel() {
    /**
     * These are public vars, so screens read, fill and replace them directly.
     */
    var blogs = ArrayList<BlogItem>()
    /**
     * Stays null until something assigns a list, which sets it apart from an empty category list.
     */
    var categories: List<BlogCategoryItem?>? = null
    var prefsCategories: ArrayList<BlogPrefsCategoriesItem> = ArrayList()
    var bookmarks = ArrayList<BookmarkItem>()

    /** The blog category list. */
    fun fetchCities() = liveData<Result2<Any>>(Dispatchers.IO) { FetchBlogCategoryCoroutine() }

    /** The categories the user saved as preferences. */
    fun fetchDefault() = liveData<Any>(Dispatchers.IO) { this.fetchDefault() }

    /** The user's bookmarked posts. */
    fun fetchLatest() = liveData<Any>(Dispatchers.IO) { FetchLatestAction()().invoke(this) }

    /** Up to [count] posts of the category [categoryId]. */
    fun fetchCategoryPosts(categoryId: Int, count: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) { PagedListFetch(categoryId, count).fetch(this) }
}
