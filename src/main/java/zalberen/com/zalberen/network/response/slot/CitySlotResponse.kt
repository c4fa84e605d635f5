/*
 * Holds a city slot reply that Gson fills from the "data", "message" and "status" keys, and lets
 * it be passed through an Android Parcel. Each nullable non-string field is written as an int
 * flag, 0 for null or 1 followed by the value. The creator reads the fields back in exactly that
 * order.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CitySlotResponse(
        @SerializedName("data")
        val data: SlotAmountData? = null,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("status")
        val status: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CitySlotResponse> = object : Parcelable.Creator<CitySlotResponse> {
            // Reads must mirror writeToParcel field by field, since reordering either side shifts
            // every later value.
            override fun createFromParcel(parcel: Parcel): CitySlotResponse = CitySlotResponse(
                {if (parcel.readInt() == 0) null else SlotAmountData.CREATOR.createFromParcel(parcel)} () ,
                parcel.readString() ,
                {if (parcel.readInt() == 0) null else parcel.readInt()} ()
            )
            override fun newArray(size: Int): Array<CitySlotResponse?> = Array(size, {null})

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        
        if (data == null) dest.writeInt(0) else {dest.writeInt(1); data.writeToParcel(dest, flags)}

        // The message needs no flag because writeString and readString carry null themselves.
        dest.writeString(message)

        if (status == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(status)}
    }
}
