package zalberen.com.zalberen.network.request.discount.otherDiscount

import app.meta.JsonName

/**
 * Money fields such as totalAmount are strings, not numbers. Every field is a nullable var
 * defaulting to null, so an empty instance can be filled later.
 */
data class Attributes(
    @JsonName("discount_info")
    var discountInfo: DiscountInfo? = null,
    @JsonName("total_amount")
    var totalAmount: String? = null,
    @JsonName("order_id")
    var orderId: String? = null,
    @JsonName("lab_code")
    var labCode: String? = null,
    @JsonName("test_info")
    var testList: MutableList<TestInfo>? = null
)
