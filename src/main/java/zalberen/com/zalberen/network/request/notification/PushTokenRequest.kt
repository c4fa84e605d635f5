package zalberen.com.zalberen.network.request.notification

import app.meta.JsonName

/**
 * Wraps PushAttributes under an attributes key. Both levels default to null.
 */
data class PushTokenRequest(
  @JsonName("attributes") val attributes: PushAttributes? = null
)
