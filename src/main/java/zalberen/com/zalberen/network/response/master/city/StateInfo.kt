package zalberen.com.zalberen.network.response.master.city

import app.meta.JsonName

/**
 * Either bound may be null on its own; check both before any range comparison.
 */
data class StateInfo(

	@field:JsonName("min_pincode")
	val minPinCode: Int? = null,

	@field:JsonName("max_pincode")
	val maxPinCode: Int? = null
)
