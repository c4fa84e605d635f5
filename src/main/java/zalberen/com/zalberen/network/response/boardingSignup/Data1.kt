package zalberen.com.zalberen.network.response.boardingSignup

import app.meta.JsonName

/**
 * Wraps Data with message, status and timestamp. All four default to null.
 */
data class Data1 (
	@JsonName("data") public val data : Data?=null,
	@JsonName("message") public val message : String?=null,
	@JsonName("status") public val status : Int?=null,
	@JsonName("timestamp") public val timestamp : Int?=null
) {
}
