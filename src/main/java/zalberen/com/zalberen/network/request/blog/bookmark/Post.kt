/*
 * Blog post details sent with a bookmark: titles, excerpt, link, thumbnail, view count and a
 * nested Author.
 */
package zalberen.com.zalberen.network.request.blog.bookmark

import com.google.gson.annotations.SerializedName

/**
 * The keys title_plain, post_views_count and thumbnail_size map to camelCase names, and every
 * field defaults to null.
 */
data class Post(
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("title_plain")
    val titlePlain: String? = null,
    @SerializedName("author")
    val author: Author? = null,
    @SerializedName("post_views_count")
    val postViewsCount: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("excerpt")
    val excerpt: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnail_size")
    val thumbnailSize: String? = null
)
