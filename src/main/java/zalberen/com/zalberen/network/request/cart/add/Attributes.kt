/*
 * Flat fields for one test entry, each serialized by Gson under its annotated snake_case key.
 */
package zalberen.com.zalberen.network.request.cart.add

import com.google.gson.annotations.SerializedName

/**
 * isTest and unitPrice are typed String, so Gson writes them as JSON strings rather than booleans
 * or numbers.
 */
data class Attributes(
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("price_type")
    val priceType: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("test_code")
    val testCode: String? = null,
    @SerializedName("is_test")
    val isTest: String? = null,
    @SerializedName("unit_price")
    val unitPrice: String? = null,
    @SerializedName("test_name")
    val testName: String? = null
)
