/*
 * Carries a patient id plus either one test code or a list of test codes, mapped by Gson to the
 * snake_case keys in the annotations.
 */
package zalberen.com.zalberen.network.request.cart.remove

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("test_code")
    val testCode: String? = null,
    @SerializedName("test_codes")
    val testCodes: List<String?>? = null
)
