package zalberen.com.zalberen.network.request.order.cancel

import app.meta.JsonName

/**
 * Wire keys come from JsonName, so Kotlin property names can change freely.
 */
data class Attributes(@JsonName("reason") val reason: String? = null,
    @JsonName("order_id") val orderId: String? = null)
