package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * Same shape as ASCVDResponse, but data holds ASCVDSurveyResponseData instead.
 */
data class ASCVDSurveyResponse(

	@field:b_2("data")
    val data: ASCVDSurveyResponseData? = null,

	@field:b_2("message")
    val message: String? = null,

	@field:b_2("status")
    val status: Int? = null
)
