package zalberen.com.zalberen.network.response.master.country

import app.meta.JsonName

/**
 * Envelope around Data; status, message and data may each be null.
 */
data class CountryListResponse(
    @JsonName("data")
    val `data`: Data? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
