package zalberen.com.zalberen.network.request.cart.remove

import app.meta.JsonName

/**
 * Every field defaults to null; testCode and testCodes are separate keys, and neither one is
 * required here.
 */
data class Attributes(
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("test_code")
    val testCode: String? = null,
    @JsonName("test_codes")
    val testCodes: List<String?>? = null
)
