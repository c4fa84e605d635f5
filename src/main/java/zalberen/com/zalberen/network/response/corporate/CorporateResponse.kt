/*
 * Outer reply envelope: status, message and the paged Data body, each left null when the JSON
 * omits it.
 */
package zalberen.com.zalberen.network.response.corporate

import com.google.gson.annotations.SerializedName

data class CorporateResponse(
    @field:SerializedName("status") val status: Int? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("data") val data: Data? = null
)
