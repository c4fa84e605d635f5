package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * attributes defaults to null, so an argument-free request can be built.
 */
data class ASCVDSurveyRequest(

	@field:JsonName("attributes")
    val attributes: ASCVDSurveyAttributes? = null
)
