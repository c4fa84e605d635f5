/*
 * Gson reads the southwest and northeast corner objects into separate classes; either corner is
 * null when its key is absent.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class Viewport(
    @SerializedName("southwest")
    val southwest: Southwest? = null,
    @SerializedName("northeast")
    val northeast: Northeast? = null
)
