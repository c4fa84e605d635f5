package zalberen.com.zalberen.network.response.order.history

import app.meta.b_2

/**
 * Every field defaults to null, so any may be absent.
 */
data class OrderResponse(

	@b_2("data")
	val data: OrderResponseData? = null,

	@b_2("message")
	val message: String? = null,

	@b_2("status")
	val status: Int? = null
){
	override fun toString(): String {
		return "OrderResponse(data=$data, message=$message, status=$status)"
	}
}
