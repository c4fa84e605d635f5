package zalberen.com.zalberen.network.response.order.history

import app.meta.JsonName

/**
 * Every field defaults to null, so any may be absent.
 */
data class OrderResponse(

	@JsonName("data")
	val data: OrderResponseData? = null,

	@JsonName("message")
	val message: String? = null,

	@JsonName("status")
	val status: Int? = null
){
	override fun toString(): String {
		return "OrderResponse(data=$data, message=$message, status=$status)"
	}
}
