/*
 * Describes the applied discount and the employee for the request body.
 */
package zalberen.com.zalberen.network.request.discount.otherDiscount

import com.google.gson.annotations.SerializedName

/**
 * discountPercent is transient, so Gson leaves it out of the JSON by default.
 */
data class DiscountInfo(
    @SerializedName("employee_id")
    var employeeId: String? = null,
    @SerializedName("discount_type")
    var discountType: Int? = null,
    @SerializedName("discount_id")
    var discountId: Int?=null,
    @Transient
    var discountPercent: String? = null
)
