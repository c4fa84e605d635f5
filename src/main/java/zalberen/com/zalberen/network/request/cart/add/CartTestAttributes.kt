package zalberen.com.zalberen.network.request.cart.add

import app.meta.JsonName

/**
 * Attributes without patient_id and phone_number; those come once from
 * AddMultipleTestsToCartAttrs.
 */
data class CartTestAttributes(
    @JsonName("test_code")
    val testCode: String? = null,
    @JsonName("test_name")
    val testName: String? = null,
    @JsonName("unit_price")
    val unitPrice: String? = null,
    @JsonName("price_type")
    val priceType: String? = null,
    @JsonName("is_test")
    val isTest: String? = null
)
