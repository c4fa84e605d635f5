package zalberen.com.zalberen.network.request.slot

import app.meta.JsonName

/**
 * attributes is non-null with no default, so every request must be built with one; var lets
 * callers replace it later.
 */
data class BlockSlotRequest(
    @JsonName("attributes")
    var attributes: BlockSlotAttributes
)
