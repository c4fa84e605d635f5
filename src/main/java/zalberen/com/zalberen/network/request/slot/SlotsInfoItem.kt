/*
 * Mutable, non-Parcelable holder for a slot name and its time window, whose fields can be
 * reassigned after parsing.
 */
package zalberen.com.zalberen.network.request.slot

import com.google.gson.annotations.SerializedName

data class SlotsInfoItem(
    @SerializedName("slot_name")
    var slotName: String? = null,
    @SerializedName("to_time")
    var toTime: String? = null,
    @SerializedName("from_time")
    var fromTime: String? = null
)
