package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * Every field is nullable and defaults to null, so callers must check each.
 */
data class ASCVDData(

	@field:b_2("result")
    val result: List<ASCVDResultItem?>? = null,

	@field:b_2("size")
    val size: Int? = null,

	@field:b_2("count")
    val count: Int? = null,

	@field:b_2("page")
    val page: Int? = null
)
