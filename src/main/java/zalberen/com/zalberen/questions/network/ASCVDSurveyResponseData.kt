package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Holds just a nullable id; constructing it without arguments leaves it null.
 */
data class ASCVDSurveyResponseData(

	@field:JsonName("id")
    val id: String? = null
)
