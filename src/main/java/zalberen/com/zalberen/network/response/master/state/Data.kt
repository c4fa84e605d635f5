package zalberen.com.zalberen.network.response.master.state

import app.meta.JsonName

/**
 * Every field defaults to null, so a missing result is null rather than an empty list.
 */
data class Data(

	@field:JsonName("result")
	val result: List<ResultItem>? = null,

	@field:JsonName("size")
	val size: Int? = null,

	@field:JsonName("count")
	val count: Int? = null,

	@field:JsonName("page")
	val page: Int? = null
)
