package zalberen.com.zalberen.network.response.dcp.panelDetails

import app.meta.b_2

/**
 * All fields default to null, so callers must null-check each one.
 */
data class PanelDetailResponse(

	@field:b_2("data")
	val data: List<DataItem>? = null,

	@field:b_2("message")
	val message: String? = null,

	@field:b_2("status")
	val status: Int? = null
)
