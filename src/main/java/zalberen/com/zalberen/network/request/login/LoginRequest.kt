package zalberen.com.zalberen.network.request.login

import app.meta.JsonName

/**
 * Every field is nullable with a null default, so any subset may be set.
 */
data class LoginRequest(
    @JsonName("password")
    var password: String? = null,
    @JsonName("admin_pin")
    var adminPin: String? = null,
    @JsonName("loginType")
    var loginType: String? = null,
    @JsonName("phone")
    var phone: String? = null,
    @JsonName("patient_phone_number")
    var patientPhone: String? = null
)
