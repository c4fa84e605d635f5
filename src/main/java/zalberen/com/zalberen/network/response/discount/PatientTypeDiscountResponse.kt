/*
 * Gson response that pairs status and message with separate doctor, corporate and ctl sections.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

/**
 * The data key maps to discountInfoList, and its elements may be null too, so callers check both
 * the list and each item.
 */
data class PatientTypeDiscountResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("doctor")
    val doctor: Doctor? = null,
    @SerializedName("corporate")
    val corporate: Corporate? = null,
    @SerializedName("data")
    val discountInfoList: List<DiscountInfo?>? = null,
    @SerializedName("ctl")
    val ctl: Ctl? = null
)
