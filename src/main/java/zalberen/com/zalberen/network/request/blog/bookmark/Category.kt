package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.JsonName

/**
 * Has the same id, title and slug fields as BlogCategoryRequestItem, but no parent.
 */
data class Category(
    @JsonName("id")
    val id: Int? = null,
    @JsonName("title")
    val title: String? = null,
    @JsonName("slug")
    val slug: String? = null
)
