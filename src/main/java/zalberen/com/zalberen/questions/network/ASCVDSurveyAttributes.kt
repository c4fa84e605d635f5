package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * The id property is tagged "survey_id"; renaming the property leaves that tag unchanged.
 */
data class ASCVDSurveyAttributes(

	@field:JsonName("patient_id")
    val patientId: String? = null,

	@field:JsonName("survey_result")
    val surveyResult: List<ASCVDSurveyResultItem?>? = null,

	@field:JsonName("test_codes")
    val testCodes: List<String?>? = null,

	@field:JsonName("order_id")
    val orderId: String? = null,

	@field:JsonName("survey_id")
    val id: String? = null
)
