/*
 * Gson model of a stored survey record: patient, order, audit fields and status, with the answers
 * nested as SurveyResultItem entries.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class GetASCVDSurveyResponseData(

	@field:SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@field:SerializedName("patient_id")
	val patientId: String? = null,

	@field:SerializedName("__v")
	val v: Int? = null,

	@field:SerializedName("modified_by")
	val modifiedBy: String? = null,

	@field:SerializedName("survey_result")
	val surveyResult: List<SurveyResultItem?>? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("source")
	val source: Int? = null,

	@field:SerializedName("test_codes")
	val testCodes: List<String>? = null,

	@field:SerializedName("order_id")
	val orderId: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
