/*
 * Wraps a category reply from JSON: a status code, a message, and a GetData payload with
 * parcelable categories.
 */
package zalberen.com.zalberen.network.response.blog

import com.google.gson.annotations.SerializedName

data class GetBlogCategoryResponse(
        @SerializedName("data")
        val data: GetData? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status")
        val status: Int? = null)
