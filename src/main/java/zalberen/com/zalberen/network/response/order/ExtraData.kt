package zalberen.com.zalberen.network.response.order

import app.meta.JsonName

/**
 * Holds the "data" object of OrderCancelResponse; the refund amount may be null.
 */
data class ExtraData(
@JsonName("refund_amount")
val refundAmount : Float? = null
)
