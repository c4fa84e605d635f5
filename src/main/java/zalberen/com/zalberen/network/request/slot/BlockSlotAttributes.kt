/*
 * Request body for blocking slots, covering the date, chosen slots, order, city, locality,
 * patient, order and booking types, flags and test codes.
 */
package zalberen.com.zalberen.network.request.slot

import com.google.gson.annotations.SerializedName

/**
 * Most fields are var, so callers can fill the object step by step; testCodes is a read-only Set,
 * so duplicate codes collapse before Gson writes them as a JSON array.
 */
data class BlockSlotAttributes(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("slots_info")
    var slotsInfo: List<SlotsInfoItem>? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("city_id")
    var cityId: Int? = null,
    @SerializedName("locality")
    var locality: String? = null,
    @SerializedName("patient_type")
    var patientType: Int? = null,
    @SerializedName("order_type")
    var orderType: String? = null,
    @SerializedName("booking_type")
    var bookingType: String? = null,
    @SerializedName("is_cghs")
    var isCghs: Boolean? = null,
    @SerializedName("is_ctl")
    var isCtl : Boolean? = null,
    @SerializedName("test_codes")
    val testCodes: Set<String>? = null
)
