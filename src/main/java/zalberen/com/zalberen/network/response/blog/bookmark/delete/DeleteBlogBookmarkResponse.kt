package zalberen.com.zalberen.network.response.blog.bookmark.delete

import app.meta.JsonName

/** Reply to removing a blog bookmark; status 200 means it is gone. */
data class DeleteBlogBookmarkResponse(
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
