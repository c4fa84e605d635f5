package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.b_2

/**
 * Immutable, Parcelable counterpart of SlotsInfoItem with the same three fields; the times stay as
 * strings and are not parsed.
 */
@Parcelize
data class SlotsInfo(
    @b_2("to_time")
    val toTime: String? = null,
    @b_2("slot_name")
    val slotName: String? = null,
    @b_2("from_time")
    val fromTime: String? = null
): Parcelable
