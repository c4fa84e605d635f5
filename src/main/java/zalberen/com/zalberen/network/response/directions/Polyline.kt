/*
 * Wraps the JSON "points" string that Gson fills and carries it through an Android Parcel;
 * writeToParcel writes just that string, and Creator reads it back.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Polyline(

    @SerializedName("points")
    val points: String? = null
) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(points)
    }

    class Creator : Parcelable.Creator<Polyline> {
        /**
         * A null points value round-trips as null through writeString and readString.
         */
        override fun createFromParcel(source: Parcel): Polyline = Polyline(source.readString())
        override fun newArray(size: Int): Array<Polyline?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Polyline> = Creator()
    }

}
