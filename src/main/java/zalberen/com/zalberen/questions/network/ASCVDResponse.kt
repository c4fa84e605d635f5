/*
 * Gson envelope for the question reply, pairing an ASCVDData payload with a message and a numeric
 * status.
 */
package zalberen.com.zalberen.questions.network

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null.
 */
data class ASCVDResponse(

	@field:SerializedName("data")
    val data: ASCVDData? = null,

	@field:SerializedName("message")
    val message: String? = null,

	@field:SerializedName("status")
    val status: Int? = null
)
