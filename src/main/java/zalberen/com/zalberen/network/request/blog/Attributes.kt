package zalberen.com.zalberen.network.request.blog

import app.meta.JsonName

/**
 * Both the list and each entry in it may be null; the default is null.
 */
data class Attributes(
    @JsonName("categories")
    val categories: List<BlogCategoryRequestItem?>? = null
)
