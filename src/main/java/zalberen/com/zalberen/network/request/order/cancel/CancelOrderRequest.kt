package zalberen.com.zalberen.network.request.order.cancel

import app.meta.JsonName

/**
 * Nests the cancel fields under an "attributes" key; all-null defaults allow empty construction.
 */
data class CancelOrderRequest(@JsonName("attributes") val attributes: Attributes? = null)
