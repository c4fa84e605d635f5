package zalberen.com.zalberen.network.request.blog

import app.meta.b_2

/**
 * Both the list and each entry in it may be null; the default is null.
 */
data class Attributes(
    @b_2("categories")
    val categories: List<BlogCategoryRequestItem?>? = null
)
