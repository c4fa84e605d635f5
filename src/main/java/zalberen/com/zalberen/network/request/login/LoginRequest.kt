/*
 * Login request body mapped by Gson, where each SerializedName sets the JSON key, mixing
 * snake_case and camelCase keys.
 */
package zalberen.com.zalberen.network.request.login

import com.google.gson.annotations.SerializedName

/**
 * All five fields are optional and default to null.
 */
data class LoginRequest(
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("admin_pin")
    var adminPin: String? = null,
    @SerializedName("loginType")
    var loginType: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("patient_phone_number")
    var patientPhone: String? = null
)
