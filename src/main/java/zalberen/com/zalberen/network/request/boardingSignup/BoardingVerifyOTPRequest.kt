package zalberen.com.zalberen.network.request.boardingSignup

import app.meta.JsonName

/**
 * Both the otp and signUpId fields default to null, so either may be unset.
 */
data class BoardingVerifyOTPRequest(

    @JsonName("otp")
    var otp: String? = null,

    @JsonName("signUpId")
    var signUpId: String? = null
)
