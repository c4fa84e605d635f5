package app.viewmodel

import androidx.lifecycle.ViewModel
import zalberen.com.zalberen.models.BlogItem
import zalberen.com.zalberen.network.response.blog.BlogPrefsCategoriesItem
import zalberen.com.zalberen.network.response.blog.bookmark.get.BookmarkItem
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryItem

/**
 * This is a plain holder: the lists survive configuration changes, but nothing here notifies
 * observers when they change.
 */
class BlogViewModel2 : ViewModel() {
    var blogs = ArrayList<BlogItem>()
    var categories: List<BlogCategoryItem>? = null
    var prefsCategories: ArrayList<BlogPrefsCategoriesItem> = ArrayList()
    var bookmarks = ArrayList<BookmarkItem>()
}
