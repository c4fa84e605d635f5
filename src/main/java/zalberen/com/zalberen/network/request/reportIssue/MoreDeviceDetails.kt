/*
 * Holds extra device facts for an issue report; Gson writes each nullable string field under the
 * snake_case key named in its annotation.
 */
package zalberen.com.zalberen.network.request.reportIssue

import com.google.gson.annotations.SerializedName

data class MoreDeviceDetails(
    @SerializedName("api_level")
    val apiLevel: String? = null,
    @SerializedName("screen_density")
    val screenDensity: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("screen_resolution")
    val screenResolution: String? = null,
    @SerializedName("hardware")
    val hardware: String? = null
)
