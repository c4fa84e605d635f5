package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * Adds axMappingAttr first, so destructuring order differs from ASCVDSurveyResultItem despite
 * shared fields.
 */
data class SurveyResultItem(

	@field:JsonName("ax_mapping_attr")
	val axMappingAttr: String? = null,

	@field:JsonName("option_id")
	val optionId: Int? = null,

	@field:JsonName("test_codes")
	val testCodes: List<String>? = null,

	@field:JsonName("question_id")
	val questionId: Int? = null,

	@field:JsonName("option")
	val option: String? = null
)
