package zalberen.com.zalberen.network.response.blog.bookmark.get

import app.meta.JsonName

/** The user's bookmarked blog posts. */
data class GetBlogBookmarkResponse(
    @JsonName("data")
    val data: BookmarkListData? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
