/*
 * Gson reads the lat and lng doubles of a viewport's south-west corner, and an absent key leaves
 * null.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Southwest(
    @SerializedName("lng")
    val lng: Double? = null,
    @SerializedName("lat")
    val lat: Double? = null
)
