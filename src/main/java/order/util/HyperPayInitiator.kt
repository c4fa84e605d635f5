/*
 * Builds the JSON request that starts a payment session: fixed action, merchant, client and
 * environment fields go into an inner payload, which is wrapped with a request ID and service
 * name.
 */
package order.util

import java.util.UUID

import org.json.JSONObject

object HyperPayInitiator {
    @JvmField
    val emptyJson = JSONObject()

    fun buildInitiateRequest(): JSONObject {
        val payload = JSONObject()
        val request = JSONObject()

        try {
            payload.put("action", "initiate")
            payload.put("merchantId", "YOUR_DORTARIX_ID")
            payload.put("clientId", "YOUR_DORTARIX_ID")
            payload.put("environment", "prod")

            // Each call gets a new random UUID as its request ID.
            request.put("requestId", UUID.randomUUID().toString())
            request.put("service", "in.dortarix.hyperpay")
            request.put("payload", payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If a put throws, the error is printed and the partly filled request is still returned.
        return request
    }
}
