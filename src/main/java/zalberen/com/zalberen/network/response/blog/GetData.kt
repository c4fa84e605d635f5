package zalberen.com.zalberen.network.response.blog

import app.meta.JsonName

/**
 * Categories use parcelable BlogPrefsCategoriesItem, unlike CategoriesItem in Data.
 */
data class GetData(
        @JsonName("patient_id")
        val patientId: String? = null,
        @JsonName("_id")
        val id: String? = null,
        @JsonName("categories")
        val categories: List<BlogPrefsCategoriesItem>? = null)
