package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.JsonName

/**
 * testList sits under the quoted name test_info rather than one matching its property name.
 */
data class Attributes(
    @JsonName("test_info")
    val testList: List<EmployeeTestItem>? = null,
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("order_id")
    val orderId: String? = null
)
