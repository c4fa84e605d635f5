/*
 * Attributes for an OTP request: phone code and number, email and auth type, with no auth value
 * field.
 */
package zalberen.com.zalberen.network.request.otp.corporate.otprequest

import com.google.gson.annotations.SerializedName

/**
 * The serialized names use snake_case, unlike the camelCase Kotlin properties.
 */
data class CorporateOtpAttributes(
    @SerializedName("phone_code")
    val phoneCode: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("auth_type")
    val authType  : String?=null
)
