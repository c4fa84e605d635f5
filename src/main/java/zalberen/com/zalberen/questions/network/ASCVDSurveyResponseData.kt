/*
 * Holds the single id string carried in the survey reply's data object.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class ASCVDSurveyResponseData(

	@field:SerializedName("id")
    val id: String? = null
)
