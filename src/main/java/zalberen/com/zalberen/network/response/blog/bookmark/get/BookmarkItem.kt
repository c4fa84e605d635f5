package zalberen.com.zalberen.network.response.blog.bookmark.get

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.blog.bloglist.Blog
import zalberen.com.zalberen.network.response.blog.bloglist.Category

/** One bookmark: the post and the category it was bookmarked under. */
data class BookmarkItem(
    @SerializedName("category")
    val category: Category? = null,
    @SerializedName("post")
    val post: Blog? = null
)
