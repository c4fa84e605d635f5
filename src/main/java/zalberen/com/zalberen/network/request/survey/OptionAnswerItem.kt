/*
 * Carries one survey option as question, answer and id; each field is nullable and defaults to
 * null when not given.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionAnswerItem(

	@SerializedName("question")
	val question: String? = null,

	@SerializedName("answer")
	val answer: String? = null,

	@SerializedName("id")
	val id: Int? = null
): Parcelable
