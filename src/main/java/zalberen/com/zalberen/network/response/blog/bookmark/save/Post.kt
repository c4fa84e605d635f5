package zalberen.com.zalberen.network.response.blog.bookmark.save

import app.meta.JsonName

/**
 * id and postViewsCount are Int, but thumbnailSize is a String. Every field defaults to null, so
 * check each before use.
 */
data class Post(
  @JsonName("thumbnail")
  val thumbnail: String? = null,
  @JsonName("title_plain")
  val titlePlain: String? = null,
  @JsonName("author")
  val author: Author? = null,
  @JsonName("post_views_count")
  val postViewsCount: Int? = null,
  @JsonName("id")
  val id: Int? = null,
  @JsonName("title")
  val title: String? = null,
  @JsonName("excerpt")
  val excerpt: String? = null,
  @JsonName("url")
  val url: String? = null,
  @JsonName("thumbnail_size")
  val thumbnailSize: String? = null
)
