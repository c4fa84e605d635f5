package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.b_2

/**
 * Every field is nullable, and testInfo may hold null entries as well as being null itself.
 */
data class EmployeeDiscountData(
    @b_2("discount_amount")
    val discountAmount: Float?,
    @b_2("l1_discount")
    val l1Discount: Float?,
    @b_2("l2_discount")
    val l2Discount: Float?,
    @b_2("test_info")
    val testInfo: List<TestInfo?>?
)
