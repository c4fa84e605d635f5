package zalberen.com.zalberen.network.response.boardingSignup

import app.meta.b_2

/**
 * Wraps Data with message, status and timestamp. All four default to null.
 */
data class Data1 (
	@b_2("data") public val data : Data?=null,
	@b_2("message") public val message : String?=null,
	@b_2("status") public val status : Int?=null,
	@b_2("timestamp") public val timestamp : Int?=null
) {
}
