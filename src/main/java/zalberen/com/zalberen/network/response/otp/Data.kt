/*
 * Holds the identity id returned by OTP verification, filled by Gson from the identityId key and
 * parcelled as a single string. OtpVerifyResponse writes these fields inline into its own parcel,
 * so any field added here must be written and read in the same order.
 */
package zalberen.com.zalberen.network.response.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data (

    @SerializedName("identityId")
    val identityId: String? = null

): Parcelable  {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
