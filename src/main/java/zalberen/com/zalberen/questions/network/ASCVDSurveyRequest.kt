package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * attributes defaults to null, so an argument-free request can be built.
 */
data class ASCVDSurveyRequest(

	@field:b_2("attributes")
    val attributes: ASCVDSurveyAttributes? = null
)
