package zalberen.com.zalberen.network.response.tests

import app.meta.JsonName

/**
 * The test list is filled from the JSON key "result", not "test".
 */
data class Data(

	@field:JsonName("result")
	val test: List<TestItem>? = null,

	@field:JsonName("available_order_methods")
	val availableOrderMethods: List<String>? = null,

	@field:JsonName("size")
	val size: Int? = null,

	@field:JsonName("count")
	val count: Int? = null,

	@field:JsonName("page")
	val page: Int? = null
) {
	override fun toString(): String {
		return "Data(test=$test, availableOrderMethods=$availableOrderMethods, size=$size, count=$count, page=$page)"
	}
}
