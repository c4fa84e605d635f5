/*
 * Wraps a category reply from JSON: a status code, a message, and a Data payload with the stored
 * record and its categories.
 */
package zalberen.com.zalberen.network.response.blog

import com.google.gson.annotations.SerializedName

data class SaveBlogCategoryResponse(
        @SerializedName("data")
        val data: Data? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status")
        val status: Int? = null)
