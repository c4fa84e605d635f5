package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * The data key fills discountInfoList. The list and each of its entries may be null, so filter
 * entries before use.
 */
data class PatientTypeDiscountResponse(
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null,
    @JsonName("doctor")
    val doctor: Doctor? = null,
    @JsonName("corporate")
    val corporate: Corporate? = null,
    @JsonName("data")
    val discountInfoList: List<DiscountInfo?>? = null,
    @JsonName("ctl")
    val ctl: Ctl? = null
)
