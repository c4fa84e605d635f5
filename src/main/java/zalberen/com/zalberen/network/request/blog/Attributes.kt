/*
 * Wraps the blog category list sent under an "attributes" key.
 */
package zalberen.com.zalberen.network.request.blog

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("categories")
    val categories: List<BlogCategoryRequestItem?>? = null
)
