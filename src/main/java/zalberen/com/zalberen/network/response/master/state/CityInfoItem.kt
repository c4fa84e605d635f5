/*
 * Gson model for one city entry, read from the JSON keys city_name and city_id.
 */
package zalberen.com.zalberen.network.response.master.state

import com.google.gson.annotations.SerializedName

data class CityInfoItem(

	@field:SerializedName("city_name")
	val cityName: String? = null,

	@field:SerializedName("city_id")
	val cityId: Int? = null
)
