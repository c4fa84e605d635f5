/*
 * Holds a longitude/latitude pair that Gson fills from the "lng" and "lat" keys, and makes it
 * Parcelable by hand. Each nullable Double is written as an int flag (0 for null, 1 for present),
 * and the value follows only when the flag is 1, so the reader must take the fields in the same
 * order.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Southwest(

    @field:SerializedName("lng")
    val lng: Double? = null,

    @field:SerializedName("lat")
    val lat: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, lng=null and lat=2.5 writes 0, 1, 2.5, and no double follows the first
        // flag.
        if (lng == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        if (lat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Southwest> {
        /**
         * The arguments are read lng first, then lat, to match the write order; swapping them
         * would swap the coordinates.
         */
        override fun createFromParcel(parcel: Parcel): Southwest {
            return Southwest(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Southwest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Southwest> = Creator()
    }
}
