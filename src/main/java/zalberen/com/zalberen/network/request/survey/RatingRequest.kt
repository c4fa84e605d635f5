/*
 * Wraps RatingAttributes in an "attributes" object, so the rating is sent as the body's single
 * nested member.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingRequest(

	@SerializedName("attributes")
	val attributes: zalberen.com.zalberen.network.request.survey.RatingAttributes? = null
): Parcelable
