/*
 * Wraps the server's reply to a slot-block call, with a status code, a message and the booking
 * details.
 */
package zalberen.com.zalberen.network.response.slot.blockSlot

import com.google.gson.annotations.SerializedName

data class BlockSlotResponse(
        @SerializedName("data")
        val data: Data? = null,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("status")
        val status: Int? = null
)
