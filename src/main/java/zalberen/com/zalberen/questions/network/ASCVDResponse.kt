package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * data, message and status all default to null, so each read needs a null check.
 */
data class ASCVDResponse(

	@field:b_2("data")
    val data: ASCVDData? = null,

	@field:b_2("message")
    val message: String? = null,

	@field:b_2("status")
    val status: Int? = null
)
