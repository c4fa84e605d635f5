package zalberen.com.zalberen.network.response.master.city

import app.meta.b_2

/**
 * Both result and its items are nullable; check the list and each entry before iterating.
 */
data class Data(

	@field:b_2("result")
	val result: List<ResultItem?>? = null,

	@field:b_2("size")
	val size: Int? = null,

	@field:b_2("count")
	val count: Int? = null,

	@field:b_2("page")
	val page: Int? = null
)
