package zalberen.com.zalberen.network.response.master.locality

import app.meta.JsonName

/**
 * Latitude and longitude are strings, so they must be parsed before any numeric use.
 */
data class LocalityItem(
    @JsonName("city_name")
    val cityName: String? = null,
    @JsonName("state_name")
    val stateName: String? = null,
    @JsonName("latitude")
    val latitude: String? = null,
    @JsonName("locality_name")
    val localityName: String? = null,
    @JsonName("longitude")
    val longitude: String? = null
)
