/*
 * Holds one refund record mapped from JSON by Gson and makes it parcelable, either on its own or
 * as an element of RefundData's list. Strings go through writeString, which stores null without a
 * flag, while Int and Float values get a 0/1 flag first. Creator reads the fields back in exactly
 * the written order.
 */
package zalberen.com.zalberen.network.response.payment.refund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundItem(
    @SerializedName("transaction_id")val transactionId :  String? = null,
    @SerializedName("created_date_time")val createdDateTime: String? = null,
    @SerializedName("refund_status")val refundStatus: Int?= null,
    @SerializedName("patient_id")val patientId : String? = null,
    @SerializedName("order_amount")val orderAmount: Float? = null,
    @SerializedName("refund_amount")val refundAmount: Float? = null,
    @SerializedName("order_id")val orderId: String? = null,
    @SerializedName("payment_method") val paymentMethod: Int? = null
) : Parcelable {

    // Nullable numbers are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(transactionId)
            writeString(createdDateTime)
            // If refundStatus is null and orderAmount is 12.5, the stream holds 0, then patientId,
            // then 1 and 12.5; reading out of this order would shift every later field.
            refundStatus?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(patientId)
            orderAmount?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
            refundAmount?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
            writeString(orderId)
            paymentMethod?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundItem> {
        override fun createFromParcel(parcel: Parcel): RefundItem {
            return RefundItem(
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readFloat() },
                parcel.run { if (readInt() == 0) null else readFloat() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<RefundItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundItem> = Creator()
    }
}
