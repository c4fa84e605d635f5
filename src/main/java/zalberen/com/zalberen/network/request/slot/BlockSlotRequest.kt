package zalberen.com.zalberen.network.request.slot

import app.meta.b_2

/**
 * attributes is non-null with no default, so every request must be built with one; var lets
 * callers replace it later.
 */
data class BlockSlotRequest(
    @b_2("attributes")
    var attributes: BlockSlotAttributes
)
