package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.b_2

/**
 * Every field is nullable with a null default; title and titlePlain, and thumbnail and
 * thumbnailSize, are independent values.
 */
data class Post(
    @b_2("thumbnail")
    val thumbnail: String? = null,
    @b_2("title_plain")
    val titlePlain: String? = null,
    @b_2("author")
    val author: Author? = null,
    @b_2("post_views_count")
    val postViewsCount: Int? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("excerpt")
    val excerpt: String? = null,
    @b_2("url")
    val url: String? = null,
    @b_2("thumbnail_size")
    val thumbnailSize: String? = null
)
