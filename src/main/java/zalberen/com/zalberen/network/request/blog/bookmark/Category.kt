package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.b_2

/**
 * Has the same id, title and slug fields as BlogCategoryRequestItem, but no parent.
 */
data class Category(
    @b_2("id")
    val id: Int? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("slug")
    val slug: String? = null
)
