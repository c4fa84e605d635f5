/*
 * Models a post's author as Gson parses it, mapping snake_case JSON keys such as last_name onto
 * camelCase properties.
 */
package zalberen.com.zalberen.network.response.blog.bookmark.save

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves that property null.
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
