/*
 * Carries the details of a doctor for an order update request, with snake_case JSON keys such as
 * reg_no and hospital_name mapped through Gson. For Parcelable, writeToParcel writes all eleven
 * strings in constructor order, and CREATOR reads them back in that same order. Every field is a
 * nullable String, and Parcel.writeString and readString carry null directly, so no presence flags
 * are needed.
 */
package zalberen.com.zalberen.network.request.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorInfo(
        @SerializedName("pincode")
        val pincode: String? = null,
        @SerializedName("specialty")
        val specialty: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("reg_no")
        val regNo: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("mobile")
        val mobile: String? = null,
        @SerializedName("locality")
        val locality: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("hospital_name")
        val hospitalName: String? = null
) : Parcelable {

    /**
     * All fields are strings, so swapping two writes would not fail. It would silently swap the
     * two values after a round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pincode)
        out.writeString(specialty)
        out.writeString(address)
        out.writeString(regNo)
        out.writeString(city)
        out.writeString(name)
        out.writeString(mobile)
        out.writeString(locality)
        out.writeString(id)
        out.writeString(state)
        out.writeString(hospitalName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorInfo> {
        override fun createFromParcel(parcel: Parcel): DoctorInfo {
            // These eleven positional reads match the eleven writes one for one. A missing or
            // extra read shifts every value after it.
            return DoctorInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns the null-filled array that the framework fills with instances.
         */
        override fun newArray(size: Int): Array<DoctorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
