package zalberen.com.zalberen.network.response.master.state

import app.meta.JsonName

/**
 * A state without a city_info key gets null cityInfo, not an empty list.
 */
data class ResultItem(

	@field:JsonName("state_name")
	val stateName: String? = null,

	@field:JsonName("city_info")
	val cityInfo: List<CityInfoItem>? = null,

	@field:JsonName("state_id")
	val stateId: Int? = null
)
