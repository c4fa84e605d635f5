/*
 * Uses the same Parcel layout as the deposit request plus an order id: a presence flag, the
 * optional float amount, then patient id and order id as strings, serialized to JSON under
 * snake_case names.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DepositVerifyAttributes(
    @field:SerializedName("amount") val amount: Float? = null,
    @field:SerializedName("patient_id") val patientId: String? = null,
    @field:SerializedName("order_id") val orderId: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if(amount==null) writeInt(0) else {
                writeInt(1)
                writeFloat(amount)
            }
            writeString(patientId)
            // Order id is written last, and the creator reads the two strings in the same
            // sequence, so swapping these writes would swap the values on read.
            writeString(orderId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositVerifyAttributes> {
        override fun createFromParcel(parcel: Parcel): DepositVerifyAttributes {
            return DepositVerifyAttributes(
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DepositVerifyAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
