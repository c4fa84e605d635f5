package zalberen.com.zalberen.network.response.blog.bookmark.delete

import com.google.gson.annotations.SerializedName

/** Reply to removing a blog bookmark; status 200 means it is gone. */
data class DeleteBlogBookmarkResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
