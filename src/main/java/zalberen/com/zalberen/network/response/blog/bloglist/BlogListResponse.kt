package zalberen.com.zalberen.network.response.blog.bloglist

import app.meta.JsonName

/**
 * All fields default to null; posts may also contain null entries.
 */
data class BlogListResponse(
    @field:JsonName("pages")
	val pages: Int? = null,

    @field:JsonName("count")
	val count: Int? = null,

    @field:JsonName("category")
	val category: Category? = null,

    @field:JsonName("posts")
	val posts: List<Blog?>? = null,

    @field:JsonName("status")
	val status: String? = null
)
