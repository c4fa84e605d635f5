package zalberen.com.zalberen.network.response.blog.bookmark.save

import app.meta.JsonName

/**
 * Every field defaults to null, so a missing key stays null.
 */
data class SaveBlogBookmarkResponse(

    @field:JsonName("data")
    val data: Data? = null,

    @field:JsonName("message")
    val message: String? = null,

    @field:JsonName("status")
    val status: Int? = null
)
