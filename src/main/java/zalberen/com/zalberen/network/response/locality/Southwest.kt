package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * Declares lng before lat; pass arguments by name to avoid swapping coordinates.
 */
data class Southwest(
    @JsonName("lng")
    val lng: Double? = null,
    @JsonName("lat")
    val lat: Double? = null
)
