/*
 * Groups the discount details, order total and identifiers, and tested items sent in an
 * other-discount request.
 */
package zalberen.com.zalberen.network.request.discount.otherDiscount

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property testList is written under the JSON key test_info.
 */
data class Attributes(
    @SerializedName("discount_info")
    var discountInfo: DiscountInfo? = null,
    @SerializedName("total_amount")
    var totalAmount: String? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("lab_code")
    var labCode: String? = null,
    @SerializedName("test_info")
    var testList: MutableList<TestInfo>? = null
)
