package zalberen.com.zalberen.network.request.profile.update.requestOtp

import app.meta.JsonName

/**
 * Every field defaults to null, so callers set only what they have.
 */
data class Attributes (
    @JsonName("auth_type")
    val authType : String? = null,
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null
)
