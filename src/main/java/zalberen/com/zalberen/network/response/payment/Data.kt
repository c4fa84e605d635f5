/*
 * Wraps an optional Message from the JSON data object and parcels it as a flag, followed by the
 * message's own fields when one is present. CashPaymentResponse places this layout directly after
 * its own flag for data.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("message")
        val message: Message? = null
) : Parcelable {
    /**
     * Reads the message only when the flag is nonzero, matching the single write order.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing message, 1 a present one
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Data?>(size)
        }
    }
}
