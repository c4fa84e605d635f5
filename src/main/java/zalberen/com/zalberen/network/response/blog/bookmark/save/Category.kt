package zalberen.com.zalberen.network.response.blog.bookmark.save

import app.meta.JsonName

/**
 * Its Int id must be converted before it can match the String categoryId in Data.
 */
data class Category(
  @JsonName("id")
  val id: Int? = null,
  @JsonName("title")
  val title: String? = null,
  @JsonName("slug")
  val slug: String? = null
)
