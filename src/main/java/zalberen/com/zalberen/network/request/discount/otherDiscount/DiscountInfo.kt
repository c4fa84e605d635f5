package zalberen.com.zalberen.network.request.discount.otherDiscount

import app.meta.JsonName

data class DiscountInfo(
    @JsonName("employee_id")
    var employeeId: String? = null,
    @JsonName("discount_type")
    var discountType: Int? = null,
    @JsonName("discount_id")
    var discountId: Int?=null,
    @Transient
    var discountPercent: String? = null
)
