package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.b_2

/**
 * Every field is nullable, so callers must handle a missing data, message or status.
 */
data class EmployeeDiscountResponse(
    @b_2("data")
    val data: EmployeeDiscountData?,
    @b_2("message")
    val message: String?,
    @b_2("status")
    val status: Int?
)
