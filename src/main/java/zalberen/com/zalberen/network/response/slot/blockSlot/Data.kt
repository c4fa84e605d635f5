package zalberen.com.zalberen.network.response.slot.blockSlot

import app.meta.JsonName

/**
 * Block-slot payload; dates stay as raw strings, and cityId is the only numeric field.
 */
data class Data(
        @JsonName("date")
        val date: String? = null,

        @JsonName("booking_id")
        val bookingId: String? = null,

        @JsonName("phlebo_id")
        val phleboId: String? = null,

        @JsonName("expiry_date")
        val expiryDate: String? = null,

        @JsonName("expiry_date_time")
        val expiryDateTime: String? = null,

        @JsonName("order_id")
        val orderId: String? = null,

        @JsonName("city_id")
        val cityId: Int? = null
)
