package zalberen.com.zalberen.network.request.blog

import app.meta.b_2

/**
 * Wraps the Attributes class from this package, not the same-named bookmark class.
 */
data class SaveBlogCategoryRequest(
    @b_2("attributes")
    val attributes: Attributes? = null
)
