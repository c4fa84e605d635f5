/*
 * Holds the Gson-parsed reply to saving a blog bookmark: a data payload, a message and a numeric
 * status.
 */
package zalberen.com.zalberen.network.response.blog.bookmark.save

import com.google.gson.annotations.SerializedName

data class SaveBlogBookmarkResponse(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
)
