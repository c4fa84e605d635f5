/*
 * Wraps LabSlotData and a status code for passing through a Parcel. The nested data is written
 * inline into the same Parcel before the status. LabSlotData's creator must therefore consume
 * exactly what its writeToParcel wrote, or the status read goes astray.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LabSlotResponse(
        @SerializedName("data")
        val data: LabSlotData? = null,

        @SerializedName("status")
        val status: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabSlotResponse> = object : Parcelable.Creator<LabSlotResponse> {
            override fun createFromParcel(parcel: Parcel): LabSlotResponse = LabSlotResponse(
                {if (parcel.readInt() == 0) null else LabSlotData.CREATOR.createFromParcel(parcel)} () ,
                {if (parcel.readInt() == 0) null else parcel.readInt()} ()
            )
            override fun newArray(size: Int): Array<LabSlotResponse?> = Array(size, {null})

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        
        if (data == null) dest.writeInt(0) else {dest.writeInt(1); data.writeToParcel(dest, flags)}

        // Status is written after the nested data; for example, status 200 appends the ints 1 and
        // 200 at the end.
        if (status == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(status)}
    }
}
