/*
 * Gson request attributes that carry an auth type and auth value, along with an optional phone
 * code, phone number and email.
 */
package zalberen.com.zalberen.network.request.otp.corporate

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a caller can set only the fields it has.
 */
data class CorporateAttributes(
    @SerializedName("auth_value")
    val authValue : String? =null,
    @SerializedName("auth_type")
    val authType : String? =null,

    @SerializedName("phone_code")
    val phoneCode: String?=null,

    @SerializedName("phone_number")
    val phoneNumber: String?=null,

    @SerializedName("email")
    val email: String?=null
)
