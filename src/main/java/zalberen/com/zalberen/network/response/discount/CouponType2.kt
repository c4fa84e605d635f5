package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Same shape as CouponType1; keep the JSON keys matching it.
 */
data class CouponType2(
    @field:JsonName("data") val data: List<DataItem>? = null,
    @field:JsonName("message") val message: String? = null,
    @field:JsonName("status") val status: Int? = null
)
