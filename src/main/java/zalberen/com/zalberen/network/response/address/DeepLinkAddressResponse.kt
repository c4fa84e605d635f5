/*
 * Gson target for a reply that carries a nested Address, a city name and numeric id, a state, the
 * request latitude and longitude as strings, and a map API response as raw text.
 */
package zalberen.com.zalberen.network.response.address

import com.google.gson.annotations.SerializedName

data class DeepLinkAddressResponse(
    @SerializedName("address")
    val address: Address,
    @SerializedName("city")
    val city: String,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("here_map_api_response")
    val hereMapApiResponse: String,
    @SerializedName("req_lat")
    val reqLat: String,
    @SerializedName("req_lng")
    val reqLng: String,
    @SerializedName("state")
    val state: String
)
