/*
 * Category reference for a bookmark: id, title and slug, all optional and null by default.
 */
package zalberen.com.zalberen.network.request.blog.bookmark

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("slug")
    val slug: String? = null
)
