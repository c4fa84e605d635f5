package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.JsonName

/**
 * Distinct from the category-save Attributes; post and category each default to null.
 */
data class Attributes(
    @JsonName("post")
    val post: Post? = null,
    @JsonName("category")
    val category: Category? = null
)
