package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Data, message and status may each be null; check before reading.
 */
data class GetASCVDSurveyResponse(

	@field:JsonName("data")
	val data: GetASCVDSurveyResponseData? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
