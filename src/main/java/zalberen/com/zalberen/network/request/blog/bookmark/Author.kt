/*
 * Author details carried inside a bookmarked post, with the JSON keys last_name and first_name
 * mapped onto camelCase properties.
 */
package zalberen.com.zalberen.network.request.blog.bookmark

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any subset of fields can be filled.
 */
data class Author(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("url")
    val url: String? = null
)
