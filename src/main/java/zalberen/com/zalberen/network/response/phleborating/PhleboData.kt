/*
 * Maps three nullable JSON string fields with Gson and makes them Parcelable. The Creator rebuilds
 * an instance by reading strings in the same order that writeToParcel writes them.
 */
package zalberen.com.zalberen.network.response.phleborating

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PhleboData(
    @field:SerializedName("sample_collected_date")
    val sampleCollectedDate: String? = null,

    @field:SerializedName("phlebo_name")
    val phleboName: String? = null,

    @field:SerializedName("lab_number")
    val labNumber: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhleboData> = Creator()
    }

    class Creator : Parcelable.Creator<PhleboData> {
        /**
         * The reads fill the constructor in order: collected date, phlebo name, then lab number.
         * This matches writeToParcel, so reordering either side would swap values between fields.
         */
        override fun createFromParcel(parcel: Parcel) = PhleboData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PhleboData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sampleCollectedDate)
        dest.writeString(phleboName)
        dest.writeString(labNumber)
    }
}
