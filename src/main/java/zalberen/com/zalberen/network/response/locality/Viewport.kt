package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * Either corner may be null, so the bounds cannot be assumed complete.
 */
data class Viewport(
    @JsonName("southwest")
    val southwest: Southwest? = null,
    @JsonName("northeast")
    val northeast: Northeast? = null
)
