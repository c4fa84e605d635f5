/*
 * Carries one time slot's date, time range, display text, price, type and name as a Parcelable
 * between Android components.
 */
package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable; slotPrice alone defaults to 0.0f rather than null.
 */
@Parcelize
data class SlotParcel(
    var slotDate:String? = null,
    var fromTime:String? = null,
    var toTime : String? = null,
    var selectedSlotStr:String? = null,
    var slotPrice: Float? = 0.0f,
    var slotType:Int? = null,
    var slotName:String? = null

) : Parcelable
