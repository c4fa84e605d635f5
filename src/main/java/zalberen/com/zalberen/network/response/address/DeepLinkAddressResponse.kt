package zalberen.com.zalberen.network.response.address

import app.meta.JsonName

/**
 * Request coordinates stay as the received strings; convert them before any numeric use.
 */
data class DeepLinkAddressResponse(
    @JsonName("address")
    val address: Address,
    @JsonName("city")
    val city: String,
    @JsonName("city_id")
    val cityId: Int,
    @JsonName("here_map_api_response")
    val hereMapApiResponse: String,
    @JsonName("req_lat")
    val reqLat: String,
    @JsonName("req_lng")
    val reqLng: String,
    @JsonName("state")
    val state: String
)
