package zalberen.com.zalberen.network.response.payment.dortaRix

import app.meta.JsonName

/**
 * The top-level status is an Int, unlike the String status in Data.
 */
data class DortaRixSessionResponse(
    @field:JsonName("data")
    val data: Data? = null,
    @field:JsonName("message")
    val message: String? = null,
    @field:JsonName("status")
    val status: Int? = null
)
