package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * answer is mutable, has no JsonName tag, and still counts in equals and hashCode.
 */
data class ASCVDResultItem(

	@field:JsonName("question")
    val question: String? = null,

	@field:JsonName("item_id")
    val itemId: List<String?>? = null,

	@field:JsonName("options")
    val options: List<ASCVDOptionsItem?>? = null,

	@field:JsonName("question_id")
    val questionId: Int? = null,

	var answer: ASCVDOptionsItem? = null
)
