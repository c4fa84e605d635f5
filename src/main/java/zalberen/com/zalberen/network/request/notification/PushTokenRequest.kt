/*
 * Request body wrapping PushAttributes under the JSON key attributes.
 */
package zalberen.com.zalberen.network.request.notification

import com.google.gson.annotations.SerializedName

data class PushTokenRequest(
  @SerializedName("attributes") val attributes: PushAttributes? = null
)
