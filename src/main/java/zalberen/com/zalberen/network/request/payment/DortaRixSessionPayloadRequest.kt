/*
 * Wraps a SessionPayload under the attributes key for Gson serialization.
 */
package zalberen.com.zalberen.network.request.payment

import com.google.gson.annotations.SerializedName

data class DortaRixSessionPayloadRequest(
    @field:SerializedName("attributes")
    val attributes: SessionPayload
)
