/*
 * Gson-mapped wrapper for a block-slot response, holding an optional payload, message and numeric
 * status.
 */
package zalberen.com.zalberen.network.response.slots.blockSlot

import com.google.gson.annotations.SerializedName

data class BlockSlotResponse(
    @field:SerializedName("data")
    val data: Data? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
)
