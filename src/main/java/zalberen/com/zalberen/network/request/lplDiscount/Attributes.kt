package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.b_2

/**
 * testList sits under the quoted name test_info rather than one matching its property name.
 */
data class Attributes(
    @b_2("test_info")
    val testList: List<EmployeeTestItem>? = null,
    @b_2("patient_id")
    val patientId: String? = null,
    @b_2("order_id")
    val orderId: String? = null
)
