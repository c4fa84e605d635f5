package zalberen.com.zalberen.network.response.discount.discountGroup

import app.meta.JsonName

/**
 * One page of results; both the list and each of its items may be null.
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
