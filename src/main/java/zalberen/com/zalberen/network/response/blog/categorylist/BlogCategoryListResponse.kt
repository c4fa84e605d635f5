package zalberen.com.zalberen.network.response.blog.categorylist

import app.meta.JsonName

/**
 * status is a String here, not an Int; categories entries may be null.
 */
data class BlogCategoryListResponse(

	@field:JsonName("count")
	val count: Int? = null,

	@field:JsonName("categories")
	val categories: List<BlogCategoryItem?>? = null,

	@field:JsonName("status")
	val status: String? = null
)
