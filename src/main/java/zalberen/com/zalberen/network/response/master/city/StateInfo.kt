/*
 * Holds a state's minimum and maximum pincode as nullable Ints parsed by Gson.
 */
package zalberen.com.zalberen.network.response.master.city

import com.google.gson.annotations.SerializedName

data class StateInfo(

	@field:SerializedName("min_pincode")
	val minPinCode: Int? = null,

	@field:SerializedName("max_pincode")
	val maxPinCode: Int? = null
)
