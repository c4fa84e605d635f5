package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.JsonName

/**
 * Every field is nullable, and testInfo may hold null entries as well as being null itself.
 */
data class EmployeeDiscountData(
    @JsonName("discount_amount")
    val discountAmount: Float?,
    @JsonName("l1_discount")
    val l1Discount: Float?,
    @JsonName("l2_discount")
    val l2Discount: Float?,
    @JsonName("test_info")
    val testInfo: List<TestInfo?>?
)
