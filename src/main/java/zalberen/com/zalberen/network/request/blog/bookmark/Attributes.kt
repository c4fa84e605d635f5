package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.b_2

/**
 * Distinct from the category-save Attributes; post and category each default to null.
 */
data class Attributes(
    @b_2("post")
    val post: Post? = null,
    @b_2("category")
    val category: Category? = null
)
