/*
 * Nested removal result; because data is Any?, Gson fills it with generic maps, lists or
 * primitives.
 */
package zalberen.com.zalberen.network.response.coupon.remove

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("data")
	val data: Any? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
