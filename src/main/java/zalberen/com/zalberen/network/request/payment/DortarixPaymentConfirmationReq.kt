/*
 * Wraps an optional PaymentAttributes, which holds one order id, under the JSON key "attributes"
 * so it can cross an Android Parcel.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DortarixPaymentConfirmationReq(
    @SerializedName("attributes")
    val attributes: PaymentAttributes? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nested object
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // With a null orderId the parcel holds the int 1 and then a null string, which comes
            // back as a PaymentAttributes whose orderId is null, not as null attributes.
            attributes.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixPaymentConfirmationReq> {
        override fun createFromParcel(parcel: Parcel): DortarixPaymentConfirmationReq {
            return DortarixPaymentConfirmationReq(
                if (parcel.readInt() == 0) null else PaymentAttributes.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DortarixPaymentConfirmationReq?> {
            return arrayOfNulls(size)
        }
    }
}
