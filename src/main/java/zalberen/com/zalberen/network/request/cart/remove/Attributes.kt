package zalberen.com.zalberen.network.request.cart.remove

import app.meta.b_2

/**
 * Every field defaults to null; testCode and testCodes are separate keys, and neither one is
 * required here.
 */
data class Attributes(
    @b_2("patient_id")
    val patientId: String? = null,
    @b_2("test_code")
    val testCode: String? = null,
    @b_2("test_codes")
    val testCodes: List<String>? = null
)
