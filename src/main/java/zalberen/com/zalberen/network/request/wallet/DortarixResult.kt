/*
 * Holds a result with an optional nested AuthToken plus customer id, order id and status strings,
 * parceled in a fixed order. The token's fields are written inline into the same Parcel by calling
 * its own writeToParcel.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DortarixResult(
    @field:SerializedName("auth_token") val authToken: AuthToken? = null,
    @field:SerializedName("customer_id") val customerId: String? = null,
    @field:SerializedName("order_id") val orderId: String? = null,
    @field:SerializedName("status") val status: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Flag 0 means no token, and nothing more is written for it. Flag 1 is followed by the
            // token's fields, which AuthToken.CREATOR must consume exactly before the three
            // strings are read.
            if (authToken == null) writeInt(0)
            else {
                writeInt(1)
                authToken.writeToParcel(parcel, flags)
            }
            writeString(customerId)
            writeString(orderId)
            writeString(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixResult> {
        override fun createFromParcel(parcel: Parcel): DortarixResult {
            return DortarixResult(
                parcel.readInt().let { if (it == 0) null else AuthToken.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DortarixResult?> {
            return arrayOfNulls(size)
        }
    }
}
