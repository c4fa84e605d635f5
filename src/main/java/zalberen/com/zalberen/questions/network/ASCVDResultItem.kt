package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * answer is mutable, has no b_2 tag, and still counts in equals and hashCode.
 */
data class ASCVDResultItem(

	@field:b_2("question")
    val question: String? = null,

	@field:b_2("item_id")
    val itemId: List<String?>? = null,

	@field:b_2("options")
    val options: List<ASCVDOptionsItem?>? = null,

	@field:b_2("question_id")
    val questionId: Int? = null,

	var answer: ASCVDOptionsItem? = null
)
