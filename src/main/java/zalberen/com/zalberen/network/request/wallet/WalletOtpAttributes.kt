/*
 * Carries the patient and order ids sent under "patient_id" and "order_id" and makes them
 * Parcelable. writeToParcel writes patientId and then orderId with no field names, and the CREATOR
 * reads them back in that same order.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletOtpAttributes(
    @field:SerializedName("patient_id")
    val patientId: String? = null,

    @field:SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(patientId)
        out.writeString(orderId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletOtpAttributes> = object : Parcelable.Creator<WalletOtpAttributes> {
            // Both ids are strings, so reading them in the wrong order would still compile but
            // would exchange the two values.
            override fun createFromParcel(parcel: Parcel) = WalletOtpAttributes(
                patientId = parcel.readString(),
                orderId = parcel.readString()
            )
            override fun newArray(size: Int): Array<WalletOtpAttributes?> = arrayOfNulls(size)
        }
    }
}
