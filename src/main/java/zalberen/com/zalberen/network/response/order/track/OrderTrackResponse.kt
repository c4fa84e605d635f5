/*
 * Wraps a tracking reply's data, message and status, which Gson fills from the keys shown, and
 * makes it Parcelable by hand. writeToParcel writes data, message and status in that fixed order.
 * CREATOR.createFromParcel must read them back in the same order, because the Parcel carries no
 * field names.
 */
package zalberen.com.zalberen.network.response.order.track

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class OrderTrackResponse(
    @SerializedName("data") val data: OrderTrackData? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes data's fields directly into this same parcel rather than as a wrapped
            // Parcelable, so the reader calls OrderTrackData's creator right after reading the
            // flag.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        // A status of 0 is written as 1 then 0, so it stays distinct from a null status.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTrackResponse> {
            override fun createFromParcel(parcel: Parcel): OrderTrackResponse {
                // Kotlin evaluates arguments left to right, which keeps the reads in step with the
                // writes; for example, null data, "ok" and 200 are written as 0, "ok", 1, 200 and
                // read back as the same three values.
                return OrderTrackResponse(
                    if (parcel.readInt() == 0) null else parcelableCreator<OrderTrackData>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<OrderTrackResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
