/*
 * Payload of GetBlogCategoryResponse: record id, patient id, and categories as
 * BlogPrefsCategoriesItem, so each can be parcelled onward.
 */
package zalberen.com.zalberen.network.response.blog

import com.google.gson.annotations.SerializedName

data class GetData(
        @SerializedName("patient_id")
        val patientId: String? = null,
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("categories")
        val categories: List<BlogPrefsCategoriesItem>? = null)
