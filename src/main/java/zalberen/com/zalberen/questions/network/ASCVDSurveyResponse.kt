package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Same shape as ASCVDResponse, but data holds ASCVDSurveyResponseData instead.
 */
data class ASCVDSurveyResponse(

	@field:JsonName("data")
    val data: ASCVDSurveyResponseData? = null,

	@field:JsonName("message")
    val message: String? = null,

	@field:JsonName("status")
    val status: Int? = null
)
