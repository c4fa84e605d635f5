package zalberen.com.zalberen.network.response.slot.blockSlot

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must null-check each one.
 */
data class BlockSlotResponse(
        @JsonName("data")
        val data: Data? = null,

        @JsonName("message")
        val message: String? = null,

        @JsonName("status")
        val status: Int? = null
)
