/*
 * Validation attributes with the same contact and auth type fields as CorporateOtpAttributes, plus
 * auth_value and name.
 */
package zalberen.com.zalberen.network.request.otp.corporate.validation

import com.google.gson.annotations.SerializedName

/**
 * All six properties are nullable and default to null, so named arguments can build a partial
 * instance.
 */
data class ValidateAttributes(
    @SerializedName("phone_code")
    val phoneCode: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("auth_type")
    val authType  : String?=null,
    @SerializedName("auth_value")
    val authValue  : String?=null,
    @SerializedName("name")
    val name  : String?=null
)
