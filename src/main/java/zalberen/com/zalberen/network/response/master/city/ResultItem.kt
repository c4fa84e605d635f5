/*
 * One city entry from the result list, tied to its state by id and name and to StateInfo pincode
 * bounds.
 */
package zalberen.com.zalberen.network.response.master.city

import com.google.gson.annotations.SerializedName

data class ResultItem(

	@field:SerializedName("city_name")
	val cityName: String? = null,

	@field:SerializedName("state_name")
	val stateName: String? = null,

	@field:SerializedName("active")
	val active: Int? = null,

	@field:SerializedName("state_id")
	val stateId: Int? = null,

	@field:SerializedName("city_id")
	val cityId: Int? = null,

	@field:SerializedName("pincode_enabled")
	val pinCodeEnabled: Int? = null,

	@field:SerializedName("is_popular")
	val isPopular: Int? = null,

	@field:SerializedName("state_info")
	val stateInfo: StateInfo? = null,

	@field:SerializedName("city_name_alias")
	val cityNameAlias: String? = null,

	@field:SerializedName("data_area_id")
	val dataAreaId: String? = null,

	@field:SerializedName("grouped_city_config_id")
	val groupedCityConfigId: Int? = null
)
