/*
 * Gson-mapped discount payload grouping a patient id, an order id and the test items sent as
 * test_info.
 */
package zalberen.com.zalberen.network.request.lplDiscount

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("test_info")
    val testList: List<EmployeeTestItem>? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null
)
