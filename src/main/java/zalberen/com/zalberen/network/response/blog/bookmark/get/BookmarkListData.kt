/*
 * Bookmark rows of GetBlogBookmarkResponse; the list and each row may be null.
 */
package zalberen.com.zalberen.network.response.blog.bookmark.get

import com.google.gson.annotations.SerializedName

data class BookmarkListData(
    @SerializedName("result")
    val result: List<BookmarkItem?>? = null
)
