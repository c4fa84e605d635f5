package zalberen.com.zalberen.network.response.prescription.history

import app.meta.b_2

/**
 * Every field defaults to null; data must be null-checked before its result list is read.
 */
data class PrescriptionHistoryResponse(
    @field:b_2("data")
    val data: Data? = null,

    @field:b_2("message")
    val message: String? = null,

    @field:b_2("status")
    val status: Int?      = null
)
