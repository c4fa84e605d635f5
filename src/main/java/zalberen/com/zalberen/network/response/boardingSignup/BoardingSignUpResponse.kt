/*
 * Holds the Gson-parsed sign-up reply with its payload, message, numeric status and timestamp.
 */
package zalberen.com.zalberen.network.response.boardingSignup

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys leave the properties at their null defaults.
 */
data class BoardingSignUpResponse(

    @field:SerializedName("data")
    val data: Data1? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("timestamp")
    val timestamp: Int? = null
)
