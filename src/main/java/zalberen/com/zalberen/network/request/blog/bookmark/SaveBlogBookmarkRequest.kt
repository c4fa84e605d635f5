package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.JsonName

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class SaveBlogBookmarkRequest(
    @JsonName("attributes")
    val attributes: Attributes? = null
)
