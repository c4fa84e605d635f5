package zalberen.com.zalberen.network.response.master.city

import app.meta.b_2

/**
 * Either bound may be null on its own; check both before any range comparison.
 */
data class StateInfo(

	@field:b_2("min_pincode")
	val minPinCode: Int? = null,

	@field:b_2("max_pincode")
	val maxPinCode: Int? = null
)
