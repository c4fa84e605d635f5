package zalberen.com.zalberen.network.request.otp.corporate

import app.meta.JsonName

data class CorporateAttributes(
    @JsonName("auth_value")
    val authValue : String? =null,
    @JsonName("auth_type")
    val authType : String? =null,

    @JsonName("phone_code")
    val phoneCode: String?=null,

    @JsonName("phone_number")
    val phoneNumber: String?=null,

    @JsonName("email")
    val email: String?=null
)
