/*
 * Describes a cash payment by order, patient, payment method and amount, serialized by Gson and
 * parcelable for Android. Strings are written directly, while the two nullable Ints need an
 * explicit presence flag because Parcel has no nullable int primitive.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CashPayAttributes(
    @field:SerializedName("order_id")
    val orderId: String?,
    @field:SerializedName("patient_id")
    val patientId: String?,
    @field:SerializedName("payment_method")
    val paymentMethod: Int?,
    @field:SerializedName("amount")
    val amount: Int?
) : Parcelable {

    /**
     * Resulting layout is orderId, patientId, then flag and optional value for paymentMethod, then
     * the same pair for amount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(patientId)
        // Nullable ints are written as a presence flag followed by the value
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethod)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CashPayAttributes> {
        override fun createFromParcel(parcel: Parcel): CashPayAttributes {
            // Each condition reads the flag before the value, and arguments run left to right; for
            // example paymentMethod null and amount 50 write 0, 1, 50, which read back as null and
            // 50.
            return CashPayAttributes(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CashPayAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashPayAttributes> = Creator()
    }
}
