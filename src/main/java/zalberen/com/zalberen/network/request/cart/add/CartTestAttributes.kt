/*
 * One element of the test_list array, reusing the per-test keys of Attributes but without
 * patient_id or phone_number.
 */
package zalberen.com.zalberen.network.request.cart.add

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers can set only some of them.
 */
data class CartTestAttributes(
    @SerializedName("test_code")
    val testCode: String? = null,
    @SerializedName("test_name")
    val testName: String? = null,
    @SerializedName("unit_price")
    val unitPrice: String? = null,
    @SerializedName("price_type")
    val priceType: String? = null,
    @SerializedName("is_test")
    val isTest: String? = null
)
