/*
 * Patient-type update fields; each defaults to null, which Gson's default settings leave out of
 * the JSON.
 */
package zalberen.com.zalberen.network.request.order.update

import com.google.gson.annotations.SerializedName

data class UpdatePatientTypeAttributes(

    @field:SerializedName("order_id")
    val orderId: String? = null,

    @field:SerializedName("patient_type")
    val patientType: Int? = null,

    @field:SerializedName("invoice_account")
    val invoiceAccount: String? = null
)
