package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Absent data stays null, which is distinct from an empty list.
 */
data class CouponType1(
    @field:JsonName("data") val data: List<DataItem>? = null,
    @field:JsonName("message") val message: String? = null,
    @field:JsonName("status") val status: Int? = null
)
