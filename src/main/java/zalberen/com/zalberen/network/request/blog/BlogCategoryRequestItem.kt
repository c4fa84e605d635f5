package zalberen.com.zalberen.network.request.blog

import app.meta.JsonName

/**
 * Any field may be left null, and data-class equality compares all four values.
 */
data class BlogCategoryRequestItem(
    @JsonName("parent")
    val parent: Int? = null,
    @JsonName("id")
    val id: Int? = null,
    @JsonName("title")
    val title: String? = null,
    @JsonName("slug")
    val slug: String? = null
)
