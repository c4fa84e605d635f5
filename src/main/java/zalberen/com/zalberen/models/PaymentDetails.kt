/*
 * Carries a payment's icon resource, type and amount, and lets Android pass it between components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must write and read the fields in
 * the same order, so a field added or reordered has to change in both.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetails(var paymentTypeIcon: Int?=0,
                          var paymentType: String? = null,
                          var paymentAmount:String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the icon is present
        val icon = paymentTypeIcon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        parcel.writeString(paymentType)
        parcel.writeString(paymentAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // The first readInt is the presence flag, and the icon is read only when the flag is
            // nonzero: flag 1 followed by 7 gives icon 7, while flag 0 gives a null icon and reads
            // no further int.
            return PaymentDetails(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = Creator()
    }


}
