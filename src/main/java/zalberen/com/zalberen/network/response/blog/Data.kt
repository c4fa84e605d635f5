package zalberen.com.zalberen.network.response.blog

import app.meta.JsonName

/**
 * Every field is nullable with a default, so keys absent from the JSON become null; categories
 * hold non-parcelable CategoriesItem.
 */
data class Data(
        @JsonName("created_date_time")
        val createdDateTime: String? = null,
        @JsonName("patient_id")
        val patientId: String? = null,
        @JsonName("__v")
        val V: Int? = null,
        @JsonName("modified_by")
        val modifiedBy: String? = null,
        @JsonName("modified_date_time")
        val modifiedDateTime: String? = null,
        @JsonName("_id")
        val id: String? = null,
        @JsonName("categories")
        val categories: List<CategoriesItem>? = null,
        @JsonName("created_by")
        val createdBy: String? = null)
