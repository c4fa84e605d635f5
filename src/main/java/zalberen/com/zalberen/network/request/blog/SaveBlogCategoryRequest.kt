package zalberen.com.zalberen.network.request.blog

import app.meta.JsonName

/**
 * Wraps the Attributes class from this package, not the same-named bookmark class.
 */
data class SaveBlogCategoryRequest(
    @JsonName("attributes")
    val attributes: Attributes? = null
)
