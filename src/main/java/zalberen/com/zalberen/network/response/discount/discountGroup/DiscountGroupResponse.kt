/*
 * Top-level Gson envelope that pairs a Data payload with a message and an integer status, each
 * nullable.
 */
package zalberen.com.zalberen.network.response.discount.discountGroup

import com.google.gson.annotations.SerializedName

data class DiscountGroupResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
