/*
 * Gson maps a JSON reply's data, message and status keys onto this class; a field stays null when
 * its key is missing.
 */
package zalberen.com.zalberen.network.response.order.history

import com.google.gson.annotations.SerializedName

data class OrderResponse(

	@SerializedName("data")
	val data: OrderResponseData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
){
	override fun toString(): String {
		return "OrderResponse(data=$data, message=$message, status=$status)"
	}
}
