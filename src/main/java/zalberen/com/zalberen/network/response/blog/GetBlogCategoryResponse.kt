package zalberen.com.zalberen.network.response.blog

import app.meta.JsonName

/**
 * Get response; its data carries parcelable categories, unlike SaveBlogCategoryResponse.
 */
data class GetBlogCategoryResponse(
        @JsonName("data")
        val data: GetData? = null,
        @JsonName("message")
        val message: String? = null,
        @JsonName("status")
        val status: Int? = null)
