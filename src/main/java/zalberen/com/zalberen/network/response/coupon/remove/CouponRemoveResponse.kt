/*
 * Top-level coupon-removal reply read by Gson: a nested Data object plus a message and an integer
 * status.
 */
package zalberen.com.zalberen.network.response.coupon.remove

import com.google.gson.annotations.SerializedName

data class CouponRemoveResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
