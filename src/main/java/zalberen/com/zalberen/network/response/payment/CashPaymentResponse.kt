/*
 * Models a cash payment reply with an integer status, a message and optional Data, filled by Gson
 * and passed through a Parcel. Each nullable non-string value gets a leading int flag, so a
 * missing one costs a single int and the reader knows whether to read further.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CashPaymentResponse(
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("data")
        val data: Data? = null
) : Parcelable {
    /**
     * Example: status 200 is stored as 1 then 200 and read back as 200. A null status is stored as
     * 0 alone, so the next read is already the message.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing value, 1 a present one followed by the value
        if (status == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }

        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashPaymentResponse> = object : Parcelable.Creator<CashPaymentResponse> {
            override fun createFromParcel(parcel: Parcel) = CashPaymentResponse(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CashPaymentResponse?>(size)
        }
    }
}
