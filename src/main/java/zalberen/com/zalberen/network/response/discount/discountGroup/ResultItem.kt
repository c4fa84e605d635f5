package zalberen.com.zalberen.network.response.discount.discountGroup

import app.meta.JsonName

/**
 * groupId is kept as a string while id is an integer; all fields are optional.
 */
data class ResultItem(

	@field:JsonName("id")
	val id: Int? = null,

	@field:JsonName("group_id")
	val groupId: String? = null,

	@field:JsonName("module")
	val module: Int? = null,

	@field:JsonName("name")
	val name: String? = null,

	@field:JsonName("type")
	val type: Int? = null
)
