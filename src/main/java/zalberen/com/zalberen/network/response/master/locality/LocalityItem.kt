/*
 * One Gson-decoded locality with city, state and locality names; latitude and longitude stay
 * strings, so numeric use needs parsing, and a missing key leaves null.
 */
package zalberen.com.zalberen.network.response.master.locality

import com.google.gson.annotations.SerializedName

data class LocalityItem(
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("state_name")
    val stateName: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("locality_name")
    val localityName: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null
)
