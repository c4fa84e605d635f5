/*
 * Describes one payment method by its type, name and description, parsed by Gson and made
 * Parcelable for passing between Android components. writeToParcel writes the three nullable
 * strings in constructor order, and Creator reads them back in that order, so the two must stay
 * matched.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("paymentMethodType") val paymentMethodType: String? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null,
    @SerializedName("description") val description: String? = null
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethodType)
        parcel.writeString(paymentMethod)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Reads are positional: type, then method, then description, matching writeToParcel.
            return PaymentMethod(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }
}
