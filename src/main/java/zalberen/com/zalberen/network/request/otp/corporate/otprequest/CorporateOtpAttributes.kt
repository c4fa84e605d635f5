package zalberen.com.zalberen.network.request.otp.corporate.otprequest

import app.meta.JsonName

/**
 * Same keys as CorporateAttributes minus auth_value; all default to null.
 */
data class CorporateOtpAttributes(
    @JsonName("phone_code")
    val phoneCode: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("auth_type")
    val authType  : String?=null
)
