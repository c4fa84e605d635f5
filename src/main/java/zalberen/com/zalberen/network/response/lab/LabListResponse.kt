/*
 * Gson-mapped envelope of a lab list reply, carrying a data payload, a message and a numeric
 * status, each nullable and left null when its JSON key is missing.
 */
package zalberen.com.zalberen.network.response.lab

import com.google.gson.annotations.SerializedName

data class LabListResponse(

		@field:SerializedName("data")
		val data: Data? = null,

		@field:SerializedName("message")
		val message: String? = null,

		@field:SerializedName("status")
		val status: Int? = null
) {

	/**
	 * Builds the same text a data class would, so the nested data prints through its own toString.
	 */
	override fun toString(): String {
		val description = StringBuilder()
		description.append("LabListResponse(")
		description.append("data=").append(data)
		description.append(", message=").append(message)
		description.append(", status=").append(status)
		description.append(")")
		return description.toString()
	}
}
