/*
 * Gson request body that pairs an OTP with a signUpId, both as nullable strings.
 */
package zalberen.com.zalberen.network.request.boardingSignup

import com.google.gson.annotations.SerializedName

data class BoardingVerifyOTPRequest(

    @SerializedName("otp")
    var otp: String? = null,

    @SerializedName("signUpId")
    var signUpId: String? = null
)
