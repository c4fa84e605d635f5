package zalberen.com.zalberen.network.request.cart.add

import app.meta.JsonName

/**
 * All fields are Strings, including is_test and unit_price, so numbers and flags are sent as text.
 */
data class Attributes(
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("price_type")
    val priceType: String? = null,
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonName("test_code")
    val testCode: String? = null,
    @JsonName("is_test")
    val isTest: String? = null,
    @JsonName("unit_price")
    val unitPrice: String? = null,
    @JsonName("test_name")
    val testName: String? = null
)
