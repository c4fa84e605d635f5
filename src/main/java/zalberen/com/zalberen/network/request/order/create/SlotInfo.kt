package zalberen.com.zalberen.network.request.order.create

import app.meta.JsonName

/**
 * Every field defaults to null, so any subset may be set.
 */
data class SlotInfo(

	@field:JsonName("from_date_time")
	val fromDateTime: String? = null,

	@field:JsonName("type")
	val type: String? = null,

	@field:JsonName("to_date_time")
	val toDateTime: String? = null
)
