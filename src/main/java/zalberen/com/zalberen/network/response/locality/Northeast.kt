package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * Shares Location's lng/lat shape but is a distinct type, with no implicit conversion between
 * them.
 */
data class Northeast(

        @field:JsonName("lng")
        val lng: Double? = null,

        @field:JsonName("lat")
        val lat: Double? = null
) {

    override fun toString() =
            "Northeast(" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    ")"
}
