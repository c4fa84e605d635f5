package zalberen.com.zalberen.network.response.incomplete_lead

import app.meta.JsonName

/**
 * The JSON key "_id" maps to id. All fields are nullable, so callers must handle any missing
 * value.
 */
data class IncompleteOrderLeadCreateResponseData(
    @field:JsonName("order_status") val orderStatus: Int? = null,
    @field:JsonName("lead_status") val leadStatus: Int? = null,
    @field:JsonName("lead_unique_id") val leadUniqueId: String? = null,
    @field:JsonName("order_unique_id") val orderUniqueId: String? = null,
    @field:JsonName("patient_id") val patientId: String? = null,
    @field:JsonName("lead_type") val leadType: Int? = null,
    @field:JsonName("_id") val id: String? = null,
    @field:JsonName("source") val source: String? = null,
    @field:JsonName("order_id") val orderId: String? = null
)
