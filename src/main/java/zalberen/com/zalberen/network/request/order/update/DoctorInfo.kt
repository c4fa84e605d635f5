package zalberen.com.zalberen.network.request.order.update

import android.os.Parcel
import android.os.Parcelable
import app.meta.JsonName

/**
 * All fields are nullable strings, and writeString handles null itself, so no presence flags are
 * needed here.
 */
data class DoctorInfo(
        @JsonName("pincode")
        val pincode: String? = null,
        @JsonName("specialty")
        val specialty: String? = null,
        @JsonName("address")
        val address: String? = null,
        @JsonName("reg_no")
        val regNo: String? = null,
        @JsonName("city")
        val city: String? = null,
        @JsonName("name")
        val name: String? = null,
        @JsonName("mobile")
        val mobile: String? = null,
        @JsonName("locality")
        val locality: String? = null,
        @JsonName("id")
        val id: String? = null,
        @JsonName("state")
        val state: String? = null,
        @JsonName("hospital_name")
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
