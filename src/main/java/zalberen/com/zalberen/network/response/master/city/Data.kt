/*
 * Carries the city result list plus size, count and page numbers; list and items may be null.
 */
package zalberen.com.zalberen.network.response.master.city

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("result")
	val result: List<ResultItem?>? = null,

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null
)
