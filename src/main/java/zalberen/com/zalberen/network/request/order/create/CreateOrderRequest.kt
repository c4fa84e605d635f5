package zalberen.com.zalberen.network.request.order.create

import app.meta.JsonName

/**
 * Same "attributes" envelope as the cancel request, but its Attributes is this package's.
 */
data class CreateOrderRequest(@JsonName("attributes") var attributes: Attributes? = null)
