/*
 * Models the OTP verification reply: Gson fills the optional data, message, status and timestamp
 * from JSON, and the Parcelable methods carry it through Intents or Bundles. The parcel
 * constructor reads back in the order writeToParcel writes: the data marker and Data fields, then
 * message, then the status marker and value, then the timestamp marker and value.
 */
package zalberen.com.zalberen.network.response.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpVerifyResponse (

    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("timestamp")
    val timestamp: Int? = null

) : Parcelable {
    // Nullable values are preceded by a 0/1 presence marker
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null)

    /**
     * For data null, message "ok", status 200 and timestamp null, the parcel holds 0, "ok", 1,
     * 200, 0. Message needs no marker because writeString stores null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyResponse {
            return OtpVerifyResponse(parcel)
        }

        override fun newArray(size: Int): Array<OtpVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
