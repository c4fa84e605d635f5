/*
 * Wraps the refund page, a message and a status from the server reply and makes the whole reply
 * parcelable. RefundData is written inline after its flag, and its own Creator reads it in place,
 * so message and status follow it in the same stream.
 */
package zalberen.com.zalberen.network.response.payment.refund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundResponse(
    @SerializedName("data")val data : RefundData? = null,
    @SerializedName("message")val message: String? = null,
    @SerializedName("status")val status: Int? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Inside apply, this is the Parcel, so the nested data is written into the same stream
            // as the fields around it.
            data?.let { writeInt(1); it.writeToParcel(this,flags) } ?: writeInt(0)
            writeString(message)
            status?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundResponse> {
        override fun createFromParcel(parcel: Parcel): RefundResponse {
            return RefundResponse(
                parcel.run { if (readInt() == 0) null else RefundData.CREATOR.createFromParcel(this) },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<RefundResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundResponse> = Creator()
    }
}
