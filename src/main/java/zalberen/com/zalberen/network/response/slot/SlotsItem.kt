/*
 * Models one bookable time slot, with Gson-mapped count, name and time plus client-side fields for
 * end time, selection, check state, type and charges. The item round-trips through a Parcel in one
 * fixed field order, and two helpers turn the available count into a status color and an enabled
 * flag.
 */
package zalberen.com.zalberen.network.response.slot

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import parcel.ParcelFloatWriter
import com.google.gson.annotations.SerializedName
import parcel.ParcelIntegerWriter
import zalberen.com.zalberen.R

data class SlotsItem(
        @SerializedName("available_count")
        val availableCount: Int? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("time")
        val time: String? = null,

        var toTime: String = "",

        var selectedSlot: String ?= null,

        var isChecked: Boolean = false,

        var slotType : Int = -1,

        var charges : Float ?= 0.0f
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null count, and createFromParcel otherwise expects a nonzero int
        // followed by the count as an int.
        if (availableCount == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.write(parcel, 1, availableCount)
        }
        parcel.writeString(name)
        parcel.writeString(time)
        // toTime is non-null, so this string is never null, which the !! on the reading side
        // depends on.
        parcel.writeString(toTime)
        parcel.writeString(selectedSlot)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(slotType)
        val charges = charges
        if (charges == null) {
            parcel.writeInt(0)
        } else {
            ParcelFloatWriter.write(parcel, 1, charges)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

   fun getColorSlotAvailable(context: Context): Int {
        // Only an explicit zero picks red, so 0 gives colorCherryRed while 3 or null gives
        // colorAlgaeGreen.
        val res: Int = if (availableCount != null && availableCount == 0) {
            R.color.colorCherryRed
        } else {
            R.color.colorAlgaeGreen
        }
        return ContextCompat.getColor(context, res);
    }

   fun isEnabled(): Boolean {
        // A null count counts as 0, so the slot is enabled only when at least one place is free.
        return (availableCount?:0) > 0
    }

    companion object CREATOR : Parcelable.Creator<SlotsItem> {
        override fun createFromParcel(parcel: Parcel): SlotsItem {
            return SlotsItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat())
        }

        override fun newArray(size: Int): Array<SlotsItem?> {
            return arrayOfNulls(size)
        }
    }

}
