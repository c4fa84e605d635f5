/*
 * Carries one transaction's status as Gson parses it, with a nullable Float amount and nullable
 * strings for the other fields, and writes it to a Parcel field by field.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("txn_id")
    val txnId: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("amount")
    val amount: Float? = null,
    @SerializedName("status")
    val status: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txnId)
        parcel.writeString(date)
        // Only amount needs a presence flag, because writeFloat cannot encode null; e.g. a missing
        // amount writes just 0 and no float.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            return PaymentStatus(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatus> = Creator()
    }
}
