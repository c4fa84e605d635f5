package zalberen.com.zalberen.network.request.order.update

import app.meta.JsonName

/**
 * All three fields are optional, and each is null when the caller omits it.
 */
data class UpdatePatientTypeAttributes(

    @field:JsonName("order_id")
    val orderId: String? = null,

    @field:JsonName("patient_type")
    val patientType: Int? = null,

    @field:JsonName("invoice_account")
    val invoiceAccount: String? = null
)
