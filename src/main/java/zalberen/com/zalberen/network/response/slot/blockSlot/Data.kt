/*
 * Holds the booking details returned after blocking a slot, mapped by Gson from snake_case keys;
 * every field is nullable and defaults to null.
 */
package zalberen.com.zalberen.network.response.slot.blockSlot

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("date")
        val date: String? = null,

        @SerializedName("booking_id")
        val bookingId: String? = null,

        @SerializedName("phlebo_id")
        val phleboId: String? = null,

        @SerializedName("expiry_date")
        val expiryDate: String? = null,

        @SerializedName("expiry_date_time")
        val expiryDateTime: String? = null,

        @SerializedName("order_id")
        val orderId: String? = null,

        @SerializedName("city_id")
        val cityId: Int? = null
)
