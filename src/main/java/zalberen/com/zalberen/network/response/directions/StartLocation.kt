/*
 * Holds an optional lng/lat coordinate pair that Gson fills from JSON and that is passed between
 * Android components as a Parcelable. Each field is written as an int flag, 0 for null or 1 for
 * present, then the double if present.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StartLocation(

    @SerializedName("lng")
    val lng: Double? = null,

    @SerializedName("lat")
    val lat: Double? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Example: lng null and lat 2.5 writes 0, 1, 2.5, which is three values, not four.
        if (lng == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lng)
        }
        if (lat == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lat)
        }
    }

    class Creator : Parcelable.Creator<StartLocation> {
        override fun createFromParcel(source: Parcel): StartLocation = StartLocation(
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble()
        )

        override fun newArray(size: Int): Array<StartLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartLocation> = Creator()
    }
}
