package zalberen.com.zalberen.network.request.login

import app.meta.b_2

/**
 * Every field is nullable with a null default, so any subset may be set.
 */
data class LoginRequest(
    @b_2("password")
    var password: String? = null,
    @b_2("admin_pin")
    var adminPin: String? = null,
    @b_2("loginType")
    var loginType: String? = null,
    @b_2("phone")
    var phone: String? = null,
    @b_2("patient_phone_number")
    var patientPhone: String? = null
)
