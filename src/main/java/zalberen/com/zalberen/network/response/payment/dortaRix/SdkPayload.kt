/*
 * Gson target for an SDK response: a nested Payload, the request id and the service name, each
 * null when its key is absent.
 */
package zalberen.com.zalberen.network.response.payment.dortaRix

import com.google.gson.annotations.SerializedName

data class SdkPayload(
@SerializedName("payload")
val payload: Payload? = null,
@SerializedName("requestId")
val requestId: String? = null,
@SerializedName("service")
val service: String? = null
)
