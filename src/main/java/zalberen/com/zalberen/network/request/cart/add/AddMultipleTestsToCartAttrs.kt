/*
 * Holds a patient id, phone number and list of test entries, each property written by Gson under
 * its annotated snake_case key.
 */
package zalberen.com.zalberen.network.request.cart.add

import com.google.gson.annotations.SerializedName

data class AddMultipleTestsToCartAttrs(
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("test_list")
    val testsList: List<CartTestAttributes>? = null
)
