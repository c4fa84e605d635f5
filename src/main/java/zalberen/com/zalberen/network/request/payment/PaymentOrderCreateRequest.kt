/*
 * Wraps an optional Attributes value under the JSON key "attributes" and parcels it with the same
 * flag-then-fields layout as the other request wrappers here.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentOrderCreateRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nested object
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attributes.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        // Zero tells the platform that the written data holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOrderCreateRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentOrderCreateRequest {
            // The flag read here must be the first int written by writeToParcel, because reading
            // it in any other place would shift every later value.
            return PaymentOrderCreateRequest(
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentOrderCreateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
