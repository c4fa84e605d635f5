/*
 * Gson model of a reply with data, message and status. Data has no import, so it is this package's
 * own Data, not the tests one.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class ReferralCodeResponse(

	@SerializedName("data")
	val data: Data? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
)
