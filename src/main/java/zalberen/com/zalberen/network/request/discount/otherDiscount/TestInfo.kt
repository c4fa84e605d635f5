/*
 * Describes one tested item sent with the discount request, with its JSON keys.
 */
package zalberen.com.zalberen.network.request.discount.otherDiscount

import com.google.gson.annotations.SerializedName

/**
 * Fields are immutable vals; prices are held as strings and the supplementary flag as an Int.
 */
data class TestInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("unit_price")
    val unitPrice: String? = null,
    @SerializedName("net_amount")
    val netAmount: String? = null,
    @SerializedName("test_code")
    val testCode: String? = null,
    @SerializedName("is_supplementary_test")
    val isSupplementaryTest: Int? = null,
    @SerializedName("price_type")
    val priceType: String? = null
)
