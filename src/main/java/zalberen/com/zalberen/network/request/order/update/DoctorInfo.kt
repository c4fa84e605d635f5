package zalberen.com.zalberen.network.request.order.update

import android.os.Parcel
import android.os.Parcelable
import app.meta.b_2

/**
 * All fields are nullable strings, and writeString handles null itself, so no presence flags are
 * needed here.
 */
data class DoctorInfo(
        @b_2("pincode")
        val pincode: String? = null,
        @b_2("specialty")
        val specialty: String? = null,
        @b_2("address")
        val address: String? = null,
        @b_2("reg_no")
        val regNo: String? = null,
        @b_2("city")
        val city: String? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("mobile")
        val mobile: String? = null,
        @b_2("locality")
        val locality: String? = null,
        @b_2("id")
        val id: String? = null,
        @b_2("state")
        val state: String? = null,
        @b_2("hospital_name")
        val hospitalName: String? = null
) : Parcelable {

    /**
     * The eleven writes fix the parcel layout, with pincode first and hospitalName last.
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
            // Arguments are positional: the nth readString fills the nth constructor parameter, so
            // this list must keep the exact order of writeToParcel.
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

        override fun newArray(size: Int): Array<DoctorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
