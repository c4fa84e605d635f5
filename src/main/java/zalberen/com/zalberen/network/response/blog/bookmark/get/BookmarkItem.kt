package zalberen.com.zalberen.network.response.blog.bookmark.get

import app.meta.JsonName
import zalberen.com.zalberen.network.response.blog.bloglist.Blog
import zalberen.com.zalberen.network.response.blog.bloglist.Category

/** One bookmark: the post and the category it was bookmarked under. */
data class BookmarkItem(
    @JsonName("category")
    val category: Category? = null,
    @JsonName("post")
    val post: Blog? = null
)
