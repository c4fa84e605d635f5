/*
 * Wraps SurveyAttributes under "attributes" in the same shape as RatingRequest, and is parcelable
 * so a whole survey fits in a Bundle.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyRequest(

	@SerializedName("attributes")
	val attributes: zalberen.com.zalberen.network.request.survey.SurveyAttributes? = null
):Parcelable
