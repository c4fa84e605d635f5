/*
 * Top-level Gson model wrapping the state data with a message and status, each defaulting to null.
 */
package zalberen.com.zalberen.network.response.master.state

import com.google.gson.annotations.SerializedName

data class StateResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
