package zalberen.com.zalberen.network.response.master.city

import app.meta.JsonName

/**
 * active, pinCodeEnabled and isPopular are nullable Ints, not Booleans; null differs from 0, so
 * compare against explicit values.
 */
data class ResultItem(

	@field:JsonName("city_name")
	val cityName: String? = null,

	@field:JsonName("state_name")
	val stateName: String? = null,

	@field:JsonName("active")
	val active: Int? = null,

	@field:JsonName("state_id")
	val stateId: Int? = null,

	@field:JsonName("city_id")
	val cityId: Int? = null,

	@field:JsonName("pincode_enabled")
	val pinCodeEnabled: Int? = null,

	@field:JsonName("is_popular")
	val isPopular: Int? = null,

	@field:JsonName("state_info")
	val stateInfo: StateInfo? = null,

	@field:JsonName("city_name_alias")
	val cityNameAlias: String? = null,

	@field:JsonName("data_area_id")
	val dataAreaId: String? = null,

	@field:JsonName("grouped_city_config_id")
	val groupedCityConfigId: Int? = null
)
