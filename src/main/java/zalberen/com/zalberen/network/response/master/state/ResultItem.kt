/*
 * Gson model for one state, holding its name, id and a nested list of its cities; all fields
 * default to null.
 */
package zalberen.com.zalberen.network.response.master.state

import com.google.gson.annotations.SerializedName

data class ResultItem(

	@field:SerializedName("state_name")
	val stateName: String? = null,

	@field:SerializedName("city_info")
	val cityInfo: List<CityInfoItem>? = null,

	@field:SerializedName("state_id")
	val stateId: Int? = null
)
