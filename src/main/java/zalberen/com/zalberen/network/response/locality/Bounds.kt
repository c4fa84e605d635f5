/*
 * Gson model of a bounding box given by its southwest and northeast corner points, either of which
 * stays null when its key is absent.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Bounds(

        @field:SerializedName("southwest")
        val southwest: Southwest? = null,

        @field:SerializedName("northeast")
        val northeast: Northeast? = null
) {

    override fun toString() =
            "Bounds(" +
                    "southwest=" + southwest +
                    ", northeast=" + northeast +
                    ")"
}
