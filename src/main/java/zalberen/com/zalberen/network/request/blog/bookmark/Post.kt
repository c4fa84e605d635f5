package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.JsonName

/**
 * Every field is nullable with a null default; title and titlePlain, and thumbnail and
 * thumbnailSize, are independent values.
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
