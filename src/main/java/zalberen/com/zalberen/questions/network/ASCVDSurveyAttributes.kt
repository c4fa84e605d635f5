package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * The id property is tagged "survey_id"; renaming the property leaves that tag unchanged.
 */
data class ASCVDSurveyAttributes(

	@field:b_2("patient_id")
    val patientId: String? = null,

	@field:b_2("survey_result")
    val surveyResult: List<ASCVDSurveyResultItem?>? = null,

	@field:b_2("test_codes")
    val testCodes: List<String?>? = null,

	@field:b_2("order_id")
    val orderId: String? = null,

	@field:b_2("survey_id")
    val id: String? = null
)
