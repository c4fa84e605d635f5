package zalberen.com.zalberen.network.request.slot

import app.meta.JsonName

/**
 * Mutable and not Parcelable, unlike SlotsInfo; equality compares all three fields, so slots with
 * the same name and times are equal.
 */
data class SlotsInfoItem(
    @JsonName("slot_name")
    var slotName: String? = null,
    @JsonName("to_time")
    var toTime: String? = null,
    @JsonName("from_time")
    var fromTime: String? = null
)
