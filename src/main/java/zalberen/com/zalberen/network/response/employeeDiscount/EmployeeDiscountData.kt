/*
 * Gson-mapped payload of the employee discount reply, holding the overall discount figures and a
 * per-test breakdown as TestInfo entries.
 */
package zalberen.com.zalberen.network.response.employeeDiscount

import com.google.gson.annotations.SerializedName

data class EmployeeDiscountData(
    @SerializedName("discount_amount")
    val discountAmount: Float?,
    @SerializedName("l1_discount")
    val l1Discount: Float?,
    @SerializedName("l2_discount")
    val l2Discount: Float?,
    @SerializedName("test_info")
    val testInfo: List<TestInfo?>?
)
