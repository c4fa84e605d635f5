package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * All four parts are optional and independent, so bounds may be absent while viewport is present.
 * Check each before use.
 */
data class Geometry(

        @field:JsonName("viewport")
        val viewport: Viewport? = null,

        @field:JsonName("bounds")
        val bounds: Bounds? = null,

        @field:JsonName("location")
        val location: Location? = null,

        @field:JsonName("location_type")
        val locationType: String? = null
) {

    override fun toString() =
            "Geometry(" +
                    "viewport=" + viewport +
                    ", bounds=" + bounds +
                    ", location=" + location +
                    ", locationType=" + locationType +
                    ")"
}
