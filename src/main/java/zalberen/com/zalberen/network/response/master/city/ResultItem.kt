package zalberen.com.zalberen.network.response.master.city

import app.meta.b_2

/**
 * active, pinCodeEnabled and isPopular are nullable Ints, not Booleans; null differs from 0, so
 * compare against explicit values.
 */
data class ResultItem(

	@field:b_2("city_name")
	val cityName: String? = null,

	@field:b_2("state_name")
	val stateName: String? = null,

	@field:b_2("active")
	val active: Int? = null,

	@field:b_2("state_id")
	val stateId: Int? = null,

	@field:b_2("city_id")
	val cityId: Int? = null,

	@field:b_2("pincode_enabled")
	val pinCodeEnabled: Int? = null,

	@field:b_2("is_popular")
	val isPopular: Int? = null,

	@field:b_2("state_info")
	val stateInfo: StateInfo? = null,

	@field:b_2("city_name_alias")
	val cityNameAlias: String? = null,

	@field:b_2("data_area_id")
	val dataAreaId: String? = null,

	@field:b_2("grouped_city_config_id")
	val groupedCityConfigId: Int? = null
)
