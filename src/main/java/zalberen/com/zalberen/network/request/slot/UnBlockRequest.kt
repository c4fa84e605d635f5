package zalberen.com.zalberen.network.request.slot

import app.meta.b_2

/**
 * attributes is required and non-null, but the orderId inside it may still be null.
 */
data class UnBlockRequest(
    @b_2("attributes")
    var attributes: UnBlockAttributes
)
