/*
 * Holds one page of discount-group results with its size, count and page number, and the list and
 * each of its entries may be null.
 */
package zalberen.com.zalberen.network.response.discount.discountGroup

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
