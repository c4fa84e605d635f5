package zalberen.com.zalberen.network.response.lab

import app.meta.JsonName

/**
 * Unlike the other response types here, this one is not Parcelable.
 */
data class Data(
	@JsonName("result")
	val result: List<LabItem>? = null,
	@JsonName("size")
	val size: Int? = null,
	@JsonName("count")
	val count: Int? = null,
	@JsonName("page")
	val page: Int? = null
) {
	override fun toString(): String {
		return "Data(result=$result, size=$size, count=$count, page=$page)"
	}
}
