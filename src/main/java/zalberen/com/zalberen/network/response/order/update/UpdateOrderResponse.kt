/*
 * Models an order update reply: Gson fills the optional data, message and status from JSON, and
 * the Parcelable methods let the reply travel in a Bundle or Intent. writeToParcel and the parcel
 * constructor must agree on the order data, message, status.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateOrderResponse (

    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null

) : Parcelable {
    // Nullable values are preceded by a 0/1 presence marker
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data writes its fields straight into this parcel with no class name, so the
            // constructor rebuilds it through Data.CREATOR at the same position.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        // A status of 200 writes 1 then 200, while null writes only 0, and the reader then skips
        // its second readInt.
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

    companion object CREATOR : Parcelable.Creator<UpdateOrderResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateOrderResponse {
            return UpdateOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<UpdateOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
