/*
 * Wraps ASCVDSurveyAttributes under the JSON key attributes so Gson nests them one level down.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

data class ASCVDSurveyRequest(

	@field:SerializedName("attributes")
    val attributes: ASCVDSurveyAttributes? = null
)
