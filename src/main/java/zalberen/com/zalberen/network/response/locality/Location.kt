package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

data class Location(

        @field:JsonName("lng")
        val lng: Double? = null,

        @field:JsonName("lat")
        val lat: Double? = null
) {

    /**
     * Prints longitude before latitude, the reverse of the common lat,lng order.
     */
    override fun toString() =
            "Location(" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    ")"
}
