/*
 * Groups the option answers for one survey question with its id and text, nesting a list of
 * OptionAnswerItem under the "option_answer" key.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionAnswerItem(

	@SerializedName("option_answer")
	val optionAnswer: List<zalberen.com.zalberen.network.request.survey.OptionAnswerItem>? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("text")
	val text: String? = null
):Parcelable
