package zalberen.com.zalberen.network.request.reportIssue

import app.meta.b_2

/**
 * All fields default to null, so a blank MoreDeviceDetails() can be built.
 */
data class MoreDeviceDetails(
    @b_2("api_level")
    val apiLevel: String? = null,
    @b_2("screen_density")
    val screenDensity: String? = null,
    @b_2("model")
    val model: String? = null,
    @b_2("screen_resolution")
    val screenResolution: String? = null,
    @b_2("hardware")
    val hardware: String? = null
)
