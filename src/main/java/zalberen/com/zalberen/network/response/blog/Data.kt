/*
 * Holds the data object of a save reply: record ids, creation and modification fields, and the
 * CategoriesItem list, each bound to its JSON key by @SerializedName.
 */
package zalberen.com.zalberen.network.response.blog

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("created_date_time")
        val createdDateTime: String? = null,
        @SerializedName("patient_id")
        val patientId: String? = null,
        @SerializedName("__v")
        val V: Int? = null,
        @SerializedName("modified_by")
        val modifiedBy: String? = null,
        @SerializedName("modified_date_time")
        val modifiedDateTime: String? = null,
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("categories")
        val categories: List<CategoriesItem>? = null,
        @SerializedName("created_by")
        val createdBy: String? = null)
