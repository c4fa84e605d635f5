/*
 * Holds document lists by category, each serialized by Gson under the snake_case key in its
 * annotation; PatientTypeInfo nests it as documents.
 */
package zalberen.com.zalberen.network.request.profile.update

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to null, and default Gson settings leave null fields out of the output.
 */
data class Documents(
    @field:SerializedName("doctor")
    val doctor: List<DocumentItem>? = null,
    @field:SerializedName("corporate")
    val corporate: List<DocumentItem>? = null,
    @field:SerializedName("lpl_employee")
    val lplEmployee: List<DocumentItem>? = null,
    @field:SerializedName("senior_citizen")
    val seniorCitizen: List<DocumentItem>? = null,
    @field:SerializedName("ctl")
    val ctl: List<DocumentItem>? = null,
    @field:SerializedName("others")
    val others: List<DocumentItem>? = null
)
