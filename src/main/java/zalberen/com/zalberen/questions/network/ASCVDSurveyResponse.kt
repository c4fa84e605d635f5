/*
 * Gson envelope for the survey reply: an ASCVDSurveyResponseData payload, a message and a numeric
 * status.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave their fields null.
 */
data class ASCVDSurveyResponse(

	@field:SerializedName("data")
    val data: ASCVDSurveyResponseData? = null,

	@field:SerializedName("message")
    val message: String? = null,

	@field:SerializedName("status")
    val status: Int? = null
)
