/*
 * Envelope a country list reply is decoded into: numeric status, message text and the paged
 * country results under data.
 */
package zalberen.com.zalberen.network.response.master.country

import com.google.gson.annotations.SerializedName

data class CountryListResponse(
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
