/*
 * Gson model of one answered survey option; each JSON key binds to the backing field, and absent
 * keys leave null.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class ASCVDSurveyResultItem(

	@field:SerializedName("option_id")
	val optionId: Int? = null,

	@field:SerializedName("question_id")
	val questionId: Int? = null,

	@field:SerializedName("test_codes")
	val testCodes: List<String>? = null,

	@field:SerializedName("option")
	val option: String? = null
)
