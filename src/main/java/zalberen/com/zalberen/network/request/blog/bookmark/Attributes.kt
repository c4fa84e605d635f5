/*
 * Pairs a bookmarked post with its category as the bookmark request's attributes.
 */
package zalberen.com.zalberen.network.request.blog.bookmark

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("post")
    val post: Post? = null,
    @SerializedName("category")
    val category: Category? = null
)
