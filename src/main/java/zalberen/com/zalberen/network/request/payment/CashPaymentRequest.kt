/*
 * Wraps a single non-null CashPayAttributes under the attributes key, and parcels it by delegating
 * wholly to that object's own parcel layout.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CashPaymentRequest(
    @field:SerializedName("attributes")
    val attributes: CashPayAttributes
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or flag is written, so the parcel holds exactly the CashPayAttributes layout.
        attributes.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CashPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): CashPaymentRequest {
            // Reads that same layout through the CashPayAttributes creator, keeping the write and
            // read sides in step.
            return CashPaymentRequest(CashPayAttributes.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CashPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashPaymentRequest> = Creator()
    }
}
