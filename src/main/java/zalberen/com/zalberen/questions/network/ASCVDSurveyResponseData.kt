package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * Holds just a nullable id; constructing it without arguments leaves it null.
 */
data class ASCVDSurveyResponseData(

	@field:b_2("id")
    val id: String? = null
)
