/*
 * Carries a device token, sent as device_token inside a push token request.
 */
package zalberen.com.zalberen.network.request.notification

import com.google.gson.annotations.SerializedName

data class PushAttributes(
  @SerializedName("device_token") val deviceToken: String? = null
)
