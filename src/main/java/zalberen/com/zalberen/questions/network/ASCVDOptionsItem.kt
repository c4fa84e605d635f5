package zalberen.com.zalberen.questions.network

import app.meta.b_2

/**
 * selected is mutable, has no b_2 tag, and counts in equals and hashCode.
 */
data class ASCVDOptionsItem(

	@field:b_2("id")
    val id: Int? = null,

	@field:b_2("option")
    val option: String? = null,

	var selected: Boolean? = null
)
