/*
 * Gson model with the same shape as CouponType1: a DataItem list, message and status.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class CouponType2(
    @field:SerializedName("data") val data: List<DataItem>? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: Int? = null
)
