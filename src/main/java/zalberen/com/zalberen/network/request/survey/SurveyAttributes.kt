/*
 * Gathers a survey's question answers with its type and order id; the answers nest as
 * QuestionAnswerItem, which in turn nests OptionAnswerItem.
 */
package zalberen.com.zalberen.network.request.survey

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyAttributes(

	@SerializedName("question_answer")
	val questionAnswer: List<zalberen.com.zalberen.network.request.survey.QuestionAnswerItem>? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("order_id")
	val orderId: String? = null
): Parcelable
