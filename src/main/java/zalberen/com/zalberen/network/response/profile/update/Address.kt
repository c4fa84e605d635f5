/*
 * Holds an address read by Gson from a profile-update response, with each property bound to the
 * JSON key named in its SerializedName annotation.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null; pincode is kept as a
 * number, while latitude and longitude are kept as strings.
 */
data class Address(
    @SerializedName("country") val country: String? = null,
    @SerializedName("pincode") val pincode: Int? = null,
    @SerializedName("tagging") val tagging: String? = null,
    @SerializedName("society") val society: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("h_no") val hNo: String? = null,
    @SerializedName("locality") val locality: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("longitude") val longitude: String? = null
)
