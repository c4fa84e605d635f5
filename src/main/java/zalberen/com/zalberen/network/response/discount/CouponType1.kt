/*
 * Gson model for a response holding a list of DataItem entries alongside message and status.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class CouponType1(
    @field:SerializedName("data") val data: List<DataItem>? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: Int? = null
)
