/*
 * Holds one blog list reply as Gson fills it from JSON keys; each field is nullable with a null
 * default, so a missing key stays null.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import com.google.gson.annotations.SerializedName

data class BlogListResponse(
    @field:SerializedName("pages")
	val pages: Int? = null,

    @field:SerializedName("count")
	val count: Int? = null,

    @field:SerializedName("category")
	val category: Category? = null,

    @field:SerializedName("posts")
	val posts: List<Blog?>? = null,

    @field:SerializedName("status")
	val status: String? = null
)
