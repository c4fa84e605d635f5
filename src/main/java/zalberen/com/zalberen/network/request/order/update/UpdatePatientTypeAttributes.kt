package zalberen.com.zalberen.network.request.order.update

import app.meta.b_2

/**
 * All three fields are optional, and each is null when the caller omits it.
 */
data class UpdatePatientTypeAttributes(

    @field:b_2("order_id")
    val orderId: String? = null,

    @field:b_2("patient_type")
    val patientType: Int? = null,

    @field:b_2("invoice_account")
    val invoiceAccount: String? = null
)
