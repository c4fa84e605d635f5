package zalberen.com.zalberen.network.response.profile.update

import app.meta.JsonName

/**
 * Every field defaults to null, so any subset can be supplied; pincode is numeric while latitude
 * and longitude stay strings.
 */
data class Address(
    @JsonName("country") val country: String? = null,
    @JsonName("pincode") val pincode: Int? = null,
    @JsonName("tagging") val tagging: String? = null,
    @JsonName("society") val society: String? = null,
    @JsonName("address") val address: String? = null,
    @JsonName("city") val city: String? = null,
    @JsonName("street") val street: String? = null,
    @JsonName("latitude") val latitude: String? = null,
    @JsonName("h_no") val hNo: String? = null,
    @JsonName("locality") val locality: String? = null,
    @JsonName("state") val state: String? = null,
    @JsonName("longitude") val longitude: String? = null
)
