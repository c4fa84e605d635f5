/*
 * Seven nullable fields are mapped by Gson to snake_case keys and can also be sent through a
 * Parcel. writeToParcel writes them in declaration order and createFromParcel reads them back by
 * position, so adding, removing or reordering a field means changing both sides together.
 */
package zalberen.com.zalberen.network.request.profile.update.validateOtp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyProfileOtpRequest (
    @SerializedName("auth_type")
    val authType: String? =null,
    @SerializedName("auth_value")
    var authValue: String? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authType)
        parcel.writeString(authValue)
        parcel.writeString(dob)
        // Gender is written as a presence flag followed by its value
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(name)
        parcel.writeString(patientId)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyProfileOtpRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyProfileOtpRequest {
            return VerifyProfileOtpRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyProfileOtpRequest?> {
            return arrayOfNulls(size)
        }
    }
}
