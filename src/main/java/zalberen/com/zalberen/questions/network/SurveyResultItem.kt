/*
 * Gson model of one answer inside a survey record; it carries the same four option fields as
 * ASCVDSurveyResultItem and adds axMappingAttr.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class SurveyResultItem(

	@field:SerializedName("ax_mapping_attr")
	val axMappingAttr: String? = null,

	@field:SerializedName("option_id")
	val optionId: Int? = null,

	@field:SerializedName("test_codes")
	val testCodes: List<String>? = null,

	@field:SerializedName("question_id")
	val questionId: Int? = null,

	@field:SerializedName("option")
	val option: String? = null
)
