/*
 * Holds a Gson-parsed blog category list, whose items may be null and whose status is text, not a
 * number.
 */
package zalberen.com.zalberen.network.response.blog.categorylist

import com.google.gson.annotations.SerializedName

data class BlogCategoryListResponse(

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("categories")
	val categories: List<BlogCategoryItem?>? = null,

	@field:SerializedName("status")
	val status: String? = null
)
