/*
 * Gson model for the attributes of a survey request: patient, order and survey ids, test codes and
 * a list of ASCVDSurveyResultItem entries.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * The property id maps to the JSON key survey_id, not id.
 */
data class ASCVDSurveyAttributes(

	@field:SerializedName("patient_id")
    val patientId: String? = null,

	@field:SerializedName("survey_result")
    val surveyResult: List<ASCVDSurveyResultItem?>? = null,

	@field:SerializedName("test_codes")
    val testCodes: List<String?>? = null,

	@field:SerializedName("order_id")
    val orderId: String? = null,

	@field:SerializedName("survey_id")
    val id: String? = null
)
