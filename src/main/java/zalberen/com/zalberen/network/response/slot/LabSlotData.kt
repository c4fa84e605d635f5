/*
 * Carries the "result" slot list and a message from a lab slot reply in a fixed Parcel layout. The
 * list is written as a presence flag, then its size, then each SlotsItem in turn. The creator
 * rebuilds a mutable list by reading that many items back.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LabSlotData(
        @SerializedName("result")
        val slotList: List<SlotsItem>? = null,

        @SerializedName("message")
        val message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabSlotData> = object : Parcelable.Creator<LabSlotData> {
            // An empty list writes flag 1 and size 0, so it comes back empty rather than null.
            override fun createFromParcel(parcel: Parcel): LabSlotData = LabSlotData(
                {if (parcel.readInt() == 0) null else mutableListOf<SlotsItem>().apply {repeat(parcel.readInt()) {add(SlotsItem.CREATOR.createFromParcel(parcel)) }}} (),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<LabSlotData?> = Array(size, {null})

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        
        if (slotList == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(slotList.size); slotList.forEach { it.writeToParcel(dest, flags) }}

        dest.writeString(message)
    }
}
