/*
 * Top-level Gson target holding the Data payload, message and status, each null when missing from
 * the JSON.
 */
package zalberen.com.zalberen.network.response.prescription.history

import com.google.gson.annotations.SerializedName

data class PrescriptionHistoryResponse(
    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int?      = null
)
