/*
 * Holds one optional order id, sent under the JSON key "order_id", and parcels it as a single
 * string.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAttributes(
    @SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No flag is needed because a null orderId is written as a null string and readString
        // returns null again.
        out.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAttributes> {
        override fun createFromParcel(parcel: Parcel): PaymentAttributes {
            return PaymentAttributes(parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
