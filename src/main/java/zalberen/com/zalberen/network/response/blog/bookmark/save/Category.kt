/*
 * Models the category attached to a bookmark, read by Gson from its id, title and slug keys.
 */
package zalberen.com.zalberen.network.response.blog.bookmark.save

import com.google.gson.annotations.SerializedName

data class Category(
  @SerializedName("id")
  val id: Int? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("slug")
  val slug: String? = null
)
