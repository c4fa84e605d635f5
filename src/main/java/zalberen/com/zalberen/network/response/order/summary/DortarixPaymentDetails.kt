/*
 * Holds payment fields from the order summary JSON, which Gson fills through the serialized names,
 * and copies them to and from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * visit the fields in the same order, so a field added or moved needs both changed.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DortarixPaymentDetails (
        @field:SerializedName("payment_method_type") val paymentMethodType: String? = null,
        @field:SerializedName("epg_txn_id") val epgTxnId: String? = null,
        @field:SerializedName("dortarix_order_id") val dortarixOrderId: String? = null,
        @field:SerializedName("payment_method") val paymentMethod: String? = null,
        @field:SerializedName("gateway_id") val gatewayId: Int? = null,
        @field:SerializedName("gateway_name") val gatewayName: String? = null): Parcelable {

    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentMethodType)
        out.writeString(epgTxnId)
        out.writeString(dortarixOrderId)
        out.writeString(paymentMethod)
        // An Int cannot be written as null, so a presence flag comes first: gatewayId 7 writes 1
        // then 7, and null writes only 0.
        if (gatewayId == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(gatewayId)
        }
        out.writeString(gatewayName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DortarixPaymentDetails> = Creator()
    }

    class Creator: Parcelable.Creator<DortarixPaymentDetails> {
        
        override fun createFromParcel(parcel: Parcel): DortarixPaymentDetails {
            // Arguments are evaluated left to right: four strings, then the flag, then the id only
            // when the flag is nonzero, then gatewayName.
            val data = DortarixPaymentDetails(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
            return data
        }

        override fun newArray(size: Int): Array<DortarixPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
