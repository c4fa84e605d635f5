/*
 * Payload of the incomplete-lead creation reply, mapped by Gson from snake_case keys; the "_id"
 * key lands in id. Every field is nullable and defaults to null, so a missing key leaves its field
 * null rather than failing the parse.
 */
package zalberen.com.zalberen.network.response.incomplete_lead

import com.google.gson.annotations.SerializedName

data class IncompleteOrderLeadCreateResponseData(
    @field:SerializedName("order_status") val orderStatus: Int? = null,
    @field:SerializedName("lead_status") val leadStatus: Int? = null,
    @field:SerializedName("lead_unique_id") val leadUniqueId: String? = null,
    @field:SerializedName("order_unique_id") val orderUniqueId: String? = null,
    @field:SerializedName("patient_id") val patientId: String? = null,
    @field:SerializedName("lead_type") val leadType: Int? = null,
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("source") val source: String? = null,
    @field:SerializedName("order_id") val orderId: String? = null
)
