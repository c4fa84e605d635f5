package zalberen.com.zalberen.network.response.blog.bookmark.save

import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so callers must null-check any of them before use.
 */
data class Author(
  @JsonName("name")
  val name: String? = null,
  @JsonName("nickname")
  val nickname: String? = null,
  @JsonName("last_name")
  val lastName: String? = null,
  @JsonName("description")
  val description: String? = null,
  @JsonName("id")
  val id: Int? = null,
  @JsonName("first_name")
  val firstName: String? = null,
  @JsonName("slug")
  val slug: String? = null,
  @JsonName("url")
  val url: String? = null
)
