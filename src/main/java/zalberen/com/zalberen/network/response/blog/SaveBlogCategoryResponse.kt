package zalberen.com.zalberen.network.response.blog

import app.meta.JsonName

/**
 * Save response; its Data lists CategoriesItem, which is not Parcelable.
 */
data class SaveBlogCategoryResponse(
        @JsonName("data")
        val data: Data? = null,
        @JsonName("message")
        val message: String? = null,
        @JsonName("status")
        val status: Int? = null)
