/*
 * Holds one page of lab results parsed by Gson: the LabItem list plus its size, count and page
 * numbers, all nullable.
 */
package zalberen.com.zalberen.network.response.lab

import com.google.gson.annotations.SerializedName

data class Data(
	@SerializedName("result")
	val result: List<LabItem>? = null,
	@SerializedName("size")
	val size: Int? = null,
	@SerializedName("count")
	val count: Int? = null,
	@SerializedName("page")
	val page: Int? = null
) {
	override fun toString(): String {
		return "Data(result=$result, size=$size, count=$count, page=$page)"
	}
}
