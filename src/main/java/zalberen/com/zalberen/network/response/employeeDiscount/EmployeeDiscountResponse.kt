package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.JsonName

/**
 * Every field is nullable, so callers must handle a missing data, message or status.
 */
data class EmployeeDiscountResponse(
    @JsonName("data")
    val data: EmployeeDiscountData?,
    @JsonName("message")
    val message: String?,
    @JsonName("status")
    val status: Int?
)
