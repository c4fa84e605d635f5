package zalberen.com.zalberen.network.request.slot

import app.meta.b_2

/**
 * Every field is a mutable var except testCodes. As a Set it holds each code once, while slotsInfo
 * keeps order and duplicates.
 */
data class BlockSlotAttributes(
    @b_2("date")
    var date: String? = null,
    @b_2("slots_info")
    var slotsInfo: List<SlotsInfoItem>? = null,
    @b_2("order_id")
    var orderId: String? = null,
    @b_2("city_id")
    var cityId: Int? = null,
    @b_2("locality")
    var locality: String? = null,
    @b_2("patient_type")
    var patientType: Int? = null,
    @b_2("order_type")
    var orderType: String? = null,
    @b_2("booking_type")
    var bookingType: String? = null,
    @b_2("is_cghs")
    var isCghs: Boolean? = null,
    @b_2("is_ctl")
    var isCtl : Boolean? = null,
    @b_2("test_codes")
    val testCodes: Set<String>? = null
)
