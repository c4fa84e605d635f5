/*
 * Gson model holding a list of state results plus size, count and page values; every field
 * defaults to null.
 */
package zalberen.com.zalberen.network.response.master.state

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("result")
	val result: List<ResultItem>? = null,

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null
)
