/*
 * Carries one payment record parsed from JSON by Gson, with each property bound to its wire key
 * through SerializedName, and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the properties in constructor order, and Creator.createFromParcel reads
 * them back in that same order. Adding, removing or reordering a property therefore means changing
 * both methods together. The CREATOR field in the companion object is what Android uses to rebuild
 * instances.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("amount") val amount: Float? = null,
    @SerializedName("payment_status") val paymentStatus: Int? = null,
    @SerializedName("created_by") val createdBy: String? = null,
    @SerializedName("created_date_time") val createdDateTime: String? = null,
    @SerializedName("patient_id") val patientId: String? = null,
    @SerializedName("__v") val V: Int? = null,
    @SerializedName("refund_amount") val refundAmount: List<String>? = null,
    @SerializedName("modified_date_time") val modifiedDateTime: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("payment_method") val paymentMethod: Int? = null
):Parcelable{

    // Nullable numbers are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag, because writeString accepts null and readString returns
        // it.
        parcel.writeString(transactionId)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        if (paymentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentStatus)
        }
        parcel.writeString(createdBy)
        parcel.writeString(createdDateTime)
        parcel.writeString(patientId)
        if (V == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(V)
        }
        // A null refundAmount list survives the round trip, since createStringArrayList returns
        // null for what writeStringList wrote for a null list.
        parcel.writeStringList(refundAmount)
        parcel.writeString(modifiedDateTime)
        parcel.writeString(currency)
        parcel.writeString(id)
        parcel.writeString(orderId)
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethod)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Arguments are positional and must match the write order. For amount, a flag of 1
            // followed by 12.5f yields 12.5f, while a flag of 0 yields null and reads no float.
            return Message(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
