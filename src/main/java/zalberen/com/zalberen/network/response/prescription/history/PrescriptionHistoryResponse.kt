package zalberen.com.zalberen.network.response.prescription.history

import app.meta.JsonName

/**
 * Every field defaults to null; data must be null-checked before its result list is read.
 */
data class PrescriptionHistoryResponse(
    @field:JsonName("data")
    val data: Data? = null,

    @field:JsonName("message")
    val message: String? = null,

    @field:JsonName("status")
    val status: Int?      = null
)
