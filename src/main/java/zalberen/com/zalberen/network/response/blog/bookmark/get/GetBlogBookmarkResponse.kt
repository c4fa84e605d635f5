package zalberen.com.zalberen.network.response.blog.bookmark.get

import com.google.gson.annotations.SerializedName

/** The user's bookmarked blog posts. */
data class GetBlogBookmarkResponse(
    @SerializedName("data")
    val data: BookmarkListData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
