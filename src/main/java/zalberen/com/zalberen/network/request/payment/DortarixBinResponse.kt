/*
 * Carries an optional data object, message text and numeric status, read from JSON by their
 * serialized keys, and writes them to a Parcel in the fixed order data, message, status.
 * createFromParcel reads them back in that order, so adding or moving a field means changing both
 * methods together.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DortarixBinResponse(
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        // writeString takes null directly and readString returns it again, so message needs no
        // flag.
        out.writeString(message)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A null status is written as the single int 0, while status 5 becomes the ints 1 then
            // 5, which the reader turns back into 5.
            out.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixBinResponse> {
        override fun createFromParcel(parcel: Parcel): DortarixBinResponse {
            return DortarixBinResponse(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DortarixBinResponse?> {
            return arrayOfNulls(size)
        }
    }
}
