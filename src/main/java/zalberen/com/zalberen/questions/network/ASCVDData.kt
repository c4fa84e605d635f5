package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so callers must check each.
 */
data class ASCVDData(

	@field:JsonName("result")
    val result: List<ASCVDResultItem?>? = null,

	@field:JsonName("size")
    val size: Int? = null,

	@field:JsonName("count")
    val count: Int? = null,

	@field:JsonName("page")
    val page: Int? = null
)
