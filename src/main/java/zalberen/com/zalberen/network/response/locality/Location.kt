/*
 * Gson model of a single point, with longitude and latitude as nullable doubles read from the keys
 * "lng" and "lat".
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Location(

        @field:SerializedName("lng")
        val lng: Double? = null,

        @field:SerializedName("lat")
        val lat: Double? = null
) {

    /**
     * Lists lng before lat, matching the constructor order.
     */
    override fun toString() =
            "Location(" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    ")"
}
