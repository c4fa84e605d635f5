/*
 * Wraps the panel detail JSON reply: a list of DataItem entries plus a message and numeric status.
 */
package zalberen.com.zalberen.network.response.dcp.panelDetails

import com.google.gson.annotations.SerializedName

data class PanelDetailResponse(

	@field:SerializedName("data")
	val data: List<DataItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
