package zalberen.com.zalberen.network.response.corporate

import app.meta.JsonName

/**
 * All fields default to null. Data holds the paged corporate list.
 */
data class CorporateResponse(
    @field:JsonName("status") val status: Int? = null,
    @field:JsonName("message") val message: String? = null,
    @field:JsonName("data") val data: Data? = null
)
