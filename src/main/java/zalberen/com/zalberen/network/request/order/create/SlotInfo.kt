/*
 * Holds a slot's type and its start and end date-times as nullable strings, which Gson maps to
 * snake_case JSON keys.
 */
package zalberen.com.zalberen.network.request.order.create

import com.google.gson.annotations.SerializedName

data class SlotInfo(

	@field:SerializedName("from_date_time")
	val fromDateTime: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("to_date_time")
	val toDateTime: String? = null
)
