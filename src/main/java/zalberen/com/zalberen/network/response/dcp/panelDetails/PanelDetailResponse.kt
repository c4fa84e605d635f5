package zalberen.com.zalberen.network.response.dcp.panelDetails

import app.meta.JsonName

/**
 * All fields default to null, so callers must null-check each one.
 */
data class PanelDetailResponse(

	@field:JsonName("data")
	val data: List<DataItem>? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
