package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Immutable, Parcelable counterpart of SlotsInfoItem with the same three fields; the times stay as
 * strings and are not parsed.
 */
@Parcelize
data class SlotsInfo(
    @JsonName("to_time")
    val toTime: String? = null,
    @JsonName("slot_name")
    val slotName: String? = null,
    @JsonName("from_time")
    val fromTime: String? = null
): Parcelable
