/*
 * Holds three nullable strings that Gson maps to the snake_case keys auth_type, patient_id and
 * phone_number, each defaulting to null.
 */
package zalberen.com.zalberen.network.request.profile.update.requestOtp

import com.google.gson.annotations.SerializedName

data class Attributes (
    @SerializedName("auth_type")
    val authType : String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null
)
