package zalberen.com.zalberen.network.request.notification

import app.meta.JsonName

/**
 * Nested under the attributes key by PushTokenRequest, and sent as device_token.
 */
data class PushAttributes(
  @JsonName("device_token") val deviceToken: String? = null
)
