/*
 * Gson-mapped payload of a block-slot response; each field maps to the snake_case JSON key in its
 * annotation and stays null when that key is absent.
 */
package zalberen.com.zalberen.network.response.slots.blockSlot

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("date")
    val date: String? = null,
    @field:SerializedName("booking_id")
    val bookingId: String? = null,
    @field:SerializedName("phlebo_id")
    val phleboId: String? = null,
    @field:SerializedName("expiry_date")
    val expiryDate: String? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:SerializedName("city_id")
    val cityId: Int? = null
)
