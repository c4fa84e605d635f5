/*
 * Holds an item id with its remarks. Gson fills it from the JSON keys named in the field
 * annotations, and it moves between Android components as a Parcelable: writeToParcel writes both
 * strings and Creator reads them back in the same order.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstructionsItem(
    @field:SerializedName("item_id")
    val itemId: String? = null,
    @field:SerializedName("remarks")
    val remarks: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InstructionsItem> {
        override fun createFromParcel(parcel: Parcel): InstructionsItem {
            // The reads are positional, so the first string becomes itemId and the second remarks,
            // matching the order in writeToParcel.
            return InstructionsItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InstructionsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructionsItem> = Creator()
    }

}
