package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Every field defaults to null, so missing keys still deserialize.
 */
data class Corporate(
    @field:JsonName("data") val data: Data? = null,
    @field:JsonName("message") val message: String? = null,
    @field:JsonName("status") val status: Int? = null
)
