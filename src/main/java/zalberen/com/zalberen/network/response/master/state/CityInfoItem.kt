package zalberen.com.zalberen.network.response.master.state

import app.meta.JsonName

/**
 * Both fields default to null, so a city missing either key can still be built.
 */
data class CityInfoItem(

	@field:JsonName("city_name")
	val cityName: String? = null,

	@field:JsonName("city_id")
	val cityId: Int? = null
)
