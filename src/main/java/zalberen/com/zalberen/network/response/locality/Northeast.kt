/*
 * Gson model of a bounding box's northeast corner, with the same nullable lng and lat fields as
 * Location.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Northeast(

        @field:SerializedName("lng")
        val lng: Double? = null,

        @field:SerializedName("lat")
        val lat: Double? = null
) {

    /**
     * A missing coordinate prints as null.
     */
    override fun toString() =
            "Northeast(" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    ")"
}
