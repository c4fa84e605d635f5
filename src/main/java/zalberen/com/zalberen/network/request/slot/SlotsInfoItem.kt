package zalberen.com.zalberen.network.request.slot

import app.meta.b_2

/**
 * Mutable and not Parcelable, unlike SlotsInfo; equality compares all three fields, so slots with
 * the same name and times are equal.
 */
data class SlotsInfoItem(
    @b_2("slot_name")
    var slotName: String? = null,
    @b_2("to_time")
    var toTime: String? = null,
    @b_2("from_time")
    var fromTime: String? = null
)
