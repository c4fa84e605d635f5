package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Every field defaults to null, so null-check each before use.
 */
data class ASCVDSurveyResultItem(

	@field:JsonName("option_id")
	val optionId: Int? = null,

	@field:JsonName("question_id")
	val questionId: Int? = null,

	@field:JsonName("test_codes")
	val testCodes: List<String>? = null,

	@field:JsonName("option")
	val option: String? = null
)
