/*
 * Gson fills this holder from a city reply's top-level keys; any absent key stays null.
 */
package zalberen.com.zalberen.network.response.master.city

import com.google.gson.annotations.SerializedName

data class CityResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
