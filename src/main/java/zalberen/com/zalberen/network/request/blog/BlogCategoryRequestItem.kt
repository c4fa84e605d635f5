/*
 * One category entry in a save request: its parent id, own id, title and slug, each optional.
 */
package zalberen.com.zalberen.network.request.blog

import com.google.gson.annotations.SerializedName

data class BlogCategoryRequestItem(
    @SerializedName("parent")
    val parent: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("slug")
    val slug: String? = null
)
