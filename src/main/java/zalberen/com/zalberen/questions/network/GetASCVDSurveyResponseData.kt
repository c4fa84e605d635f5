package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Both surveyResult and its entries may be null, so skip null items when iterating. Every other
 * field also defaults to null.
 */
data class GetASCVDSurveyResponseData(

	@field:JsonName("created_date_time")
	val createdDateTime: String? = null,

	@field:JsonName("patient_id")
	val patientId: String? = null,

	@field:JsonName("__v")
	val v: Int? = null,

	@field:JsonName("modified_by")
	val modifiedBy: String? = null,

	@field:JsonName("survey_result")
	val surveyResult: List<SurveyResultItem?>? = null,

	@field:JsonName("_id")
	val id: String? = null,

	@field:JsonName("source")
	val source: Int? = null,

	@field:JsonName("test_codes")
	val testCodes: List<String>? = null,

	@field:JsonName("order_id")
	val orderId: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
