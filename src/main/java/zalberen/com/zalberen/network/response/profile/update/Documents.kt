/*
 * Gson model for a JSON object that sorts document entries into six lists, one per category key;
 * PatientTypeInfo holds it as its documents field.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its list null rather than empty, so callers must handle both
 * cases.
 */
data class Documents (
    @SerializedName("doctor")
    val doctor: List<DocumentItem>? = null,

    @SerializedName("corporate")
    val corporate: List<DocumentItem>? = null,

    @SerializedName("lpl_employee")
    val lplEmployee: List<DocumentItem>? = null,

    @SerializedName("senior_citizen")
    val seniorCitizen: List<DocumentItem>? = null,

    @SerializedName("ctl")
    val ctl: List<DocumentItem>? = null,

    @SerializedName("others")
    val others: List<DocumentItem>? = null
)
