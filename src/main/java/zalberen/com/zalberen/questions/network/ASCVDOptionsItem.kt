package zalberen.com.zalberen.questions.network

import app.meta.JsonName

/**
 * selected is mutable, has no JsonName tag, and counts in equals and hashCode.
 */
data class ASCVDOptionsItem(

	@field:JsonName("id")
    val id: Int? = null,

	@field:JsonName("option")
    val option: String? = null,

	var selected: Boolean? = null
)
