package zalberen.com.zalberen.network.request.profile.update.requestOtp

import app.meta.b_2

/**
 * Every field defaults to null, so callers set only what they have.
 */
data class Attributes (
    @b_2("auth_type")
    val authType : String? = null,
    @b_2("patient_id")
    val patientId: String? = null,
    @b_2("phone_number")
    val phoneNumber: String? = null
)
