/*
 * Describes one detail line of a lab, with an icon resource value, name, description and an
 * itemType code from LabInfoType. It is flattened into a parcel as int, string, string, int, and
 * Creator reads it back in that same order.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable

class LabDetails(
        val icon: Int = 0,
        val name: String? = null,
        val description: String? = null,
        val itemType: Int = LabInfoType.OTHER) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(icon)
            writeString(name)
            writeString(description)
            writeInt(itemType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabDetails> {
        override fun createFromParcel(parcel: Parcel): LabDetails {
            // Kotlin evaluates these arguments left to right, so the reads match the write order:
            // icon, name, description, itemType.
            return LabDetails(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LabDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabDetails> = Creator()
    }
}
