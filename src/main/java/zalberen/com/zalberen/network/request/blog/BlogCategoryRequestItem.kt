package zalberen.com.zalberen.network.request.blog

import app.meta.b_2

/**
 * Any field may be left null, and data-class equality compares all four values.
 */
data class BlogCategoryRequestItem(
    @b_2("parent")
    val parent: Int? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("slug")
    val slug: String? = null
)
