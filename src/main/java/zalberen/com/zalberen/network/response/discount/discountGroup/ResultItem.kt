/*
 * Holds one discount-group entry; groupId is read as a string while id, module and type are
 * integers, and all default to null.
 */
package zalberen.com.zalberen.network.response.discount.discountGroup

import com.google.gson.annotations.SerializedName

data class ResultItem(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("group_id")
	val groupId: String? = null,

	@field:SerializedName("module")
	val module: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("type")
	val type: Int? = null
)
