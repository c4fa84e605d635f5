package zalberen.com.zalberen.network.request.discount.otherDiscount

import app.meta.JsonName

/**
 * Unlike the other request classes, every property here is a val. Prices stay strings, and
 * isSupplementaryTest is an Int rather than a Boolean.
 */
data class TestInfo(
    @JsonName("name")
    val name: String? = null,
    @JsonName("unit_price")
    val unitPrice: String? = null,
    @JsonName("net_amount")
    val netAmount: String? = null,
    @JsonName("test_code")
    val testCode: String? = null,
    @JsonName("is_supplementary_test")
    val isSupplementaryTest: Int? = null,
    @JsonName("price_type")
    val priceType: String? = null
)
