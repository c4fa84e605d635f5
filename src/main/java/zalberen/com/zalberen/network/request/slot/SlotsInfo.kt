/*
 * Parcelable slot name with its from and to times, kept as plain strings under snake_case JSON
 * keys.
 */
package zalberen.com.zalberen.network.request.slot

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by their serialized names, so constructor order does not affect parsing.
 */
@Parcelize
data class SlotsInfo(
    @SerializedName("to_time")
    val toTime: String? = null,
    @SerializedName("slot_name")
    val slotName: String? = null,
    @SerializedName("from_time")
    val fromTime: String? = null
): Parcelable
