package zalberen.com.zalberen.network.response.boardingSignup

import app.meta.JsonName

/**
 * Fields default to null when absent; timestamp is a 32-bit Int.
 */
data class BoardingSignUpResponse(

    @field:JsonName("data")
    val data: Data1? = null,

    @field:JsonName("message")
    val message: String? = null,

    @field:JsonName("status")
    val status: Int? = null,

    @field:JsonName("timestamp")
    val timestamp: Int? = null
)
