package zalberen.com.zalberen.network.request.otp.corporate.validation

import app.meta.JsonName

/**
 * Holds every CorporateAttributes key plus name; each field is optional and defaults to null.
 */
data class ValidateAttributes(
    @JsonName("phone_code")
    val phoneCode: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("auth_type")
    val authType  : String?=null,
    @JsonName("auth_value")
    val authValue  : String?=null,
    @JsonName("name")
    val name  : String?=null
)
