/*
 * Top-level envelope Gson fills from a survey response: the payload under data, plus the server's
 * message and numeric status.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class GetASCVDSurveyResponse(

	@field:SerializedName("data")
	val data: GetASCVDSurveyResponseData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
