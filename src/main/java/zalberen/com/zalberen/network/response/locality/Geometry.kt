/*
 * Gson model of a result's geometry, holding a viewport, optional bounds, a location point and a
 * location type string.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Geometry(

        @field:SerializedName("viewport")
        val viewport: Viewport? = null,

        @field:SerializedName("bounds")
        val bounds: Bounds? = null,

        @field:SerializedName("location")
        val location: Location? = null,

        @field:SerializedName("location_type")
        val locationType: String? = null
) {

    /**
     * Nested viewport, bounds and location print through their own toString, and a missing member
     * appears as the text null.
     */
    override fun toString() =
            "Geometry(" +
                    "viewport=" + viewport +
                    ", bounds=" + bounds +
                    ", location=" + location +
                    ", locationType=" + locationType +
                    ")"
}
