package zalberen.com.zalberen.network.request.slot

import app.meta.JsonName

/**
 * attributes is required and non-null, but the orderId inside it may still be null.
 */
data class UnBlockRequest(
    @JsonName("attributes")
    var attributes: UnBlockAttributes
)
