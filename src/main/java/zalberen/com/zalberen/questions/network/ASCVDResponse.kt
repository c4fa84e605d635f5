package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * data, message and status all default to null, so each read needs a null check.
 */
data class ASCVDResponse(

	@field:JsonName("data")
    val data: ASCVDData? = null,

	@field:JsonName("message")
    val message: String? = null,

	@field:JsonName("status")
    val status: Int? = null
)
