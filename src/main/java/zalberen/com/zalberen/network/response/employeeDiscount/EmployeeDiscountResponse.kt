/*
 * Outer Gson envelope of the employee discount call, pairing a status code and message with the
 * EmployeeDiscountData payload.
 */
package zalberen.com.zalberen.network.response.employeeDiscount

import com.google.gson.annotations.SerializedName

data class EmployeeDiscountResponse(
    @SerializedName("data")
    val data: EmployeeDiscountData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: Int?
)
