/*
 * Models a paged list response that Gson decodes. The result array lands in test, with the
 * available order methods and the size, count and page numbers beside it, and each property stays
 * null when its key is missing.
 */
package zalberen.com.zalberen.network.response.tests

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("result")
	val test: List<TestItem>? = null,

	@field:SerializedName("available_order_methods")
	val availableOrderMethods: List<String>? = null,

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null
) {
	override fun toString(): String {
		return "Data(test=$test, availableOrderMethods=$availableOrderMethods, size=$size, count=$count, page=$page)"
	}
}
