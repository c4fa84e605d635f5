package zalberen.com.zalberen.network.request.cart.add

import app.meta.JsonName

/**
 * Patient and phone apply once to every entry in test_list.
 */
data class AddMultipleTestsToCartAttrs(
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("test_list")
    val testsList: List<CartTestAttributes>? = null
)
