package zalberen.com.zalberen.network.request.slot

import app.meta.JsonName

/**
 * Every field is a mutable var except testCodes. As a Set it holds each code once, while slotsInfo
 * keeps order and duplicates.
 */
data class BlockSlotAttributes(
    @JsonName("date")
    var date: String? = null,
    @JsonName("slots_info")
    var slotsInfo: List<SlotsInfoItem>? = null,
    @JsonName("order_id")
    var orderId: String? = null,
    @JsonName("city_id")
    var cityId: Int? = null,
    @JsonName("locality")
    var locality: String? = null,
    @JsonName("patient_type")
    var patientType: Int? = null,
    @JsonName("order_type")
    var orderType: String? = null,
    @JsonName("booking_type")
    var bookingType: String? = null,
    @JsonName("is_cghs")
    var isCghs: Boolean? = null,
    @JsonName("is_ctl")
    var isCtl : Boolean? = null,
    @JsonName("test_codes")
    val testCodes: Set<String>? = null
)
