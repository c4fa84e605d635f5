/*
 * Wraps a signup reply: the "data" object parses into Data beside message, status and timestamp,
 * all nullable.
 */
package zalberen.com.zalberen.network.response.boardingSignup

import com.google.gson.annotations.SerializedName

data class Data1 (
	@SerializedName("data") public val data : Data?=null,
	@SerializedName("message") public val message : String?=null,
	@SerializedName("status") public val status : Int?=null,
	@SerializedName("timestamp") public val timestamp : Int?=null
) {
}
