package zalberen.com.zalberen.network.response.master.city

import app.meta.JsonName

/**
 * Both result and its items are nullable; check the list and each entry before iterating.
 */
data class Data(

	@field:JsonName("result")
	val result: List<ResultItem?>? = null,

	@field:JsonName("size")
	val size: Int? = null,

	@field:JsonName("count")
	val count: Int? = null,

	@field:JsonName("page")
	val page: Int? = null
)
