package zalberen.com.zalberen.network.request.reportIssue

import app.meta.JsonName

/**
 * All fields default to null, so a blank MoreDeviceDetails() can be built.
 */
data class MoreDeviceDetails(
    @JsonName("api_level")
    val apiLevel: String? = null,
    @JsonName("screen_density")
    val screenDensity: String? = null,
    @JsonName("model")
    val model: String? = null,
    @JsonName("screen_resolution")
    val screenResolution: String? = null,
    @JsonName("hardware")
    val hardware: String? = null
)
