/*
 * Gson model for the data object of a question reply: a list of nullable ASCVDResultItem entries
 * plus size, count and page numbers.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class ASCVDData(

	@field:SerializedName("result")
    val result: List<ASCVDResultItem?>? = null,

	@field:SerializedName("size")
    val size: Int? = null,

	@field:SerializedName("count")
    val count: Int? = null,

	@field:SerializedName("page")
    val page: Int? = null
)
