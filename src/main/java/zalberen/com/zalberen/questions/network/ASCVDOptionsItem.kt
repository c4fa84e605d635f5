package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * selected is mutable, has no SerializedName tag, and counts in equals and hashCode.
 */
data class ASCVDOptionsItem(

	@field:SerializedName("id")
    val id: Int? = null,

	@field:SerializedName("option")
    val option: String? = null,

	var selected: Boolean? = null
)
