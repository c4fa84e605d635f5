package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * answer is mutable, has no SerializedName tag, and still counts in equals and hashCode.
 */
data class ASCVDResultItem(

	@field:SerializedName("question")
    val question: String? = null,

	@field:SerializedName("item_id")
    val itemId: List<String?>? = null,

	@field:SerializedName("options")
    val options: List<ASCVDOptionsItem?>? = null,

	@field:SerializedName("question_id")
    val questionId: Int? = null,

	var answer: ASCVDOptionsItem? = null
)
