/*
 * Holds the list of payment methods from the JSON paymentMethods array and copies it through a
 * Parcel. The list goes out as a presence flag, a count, then each method's own parcel data. The
 * constructor reads the same sequence back into an ArrayList.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DortaRixPaymentMethods(
        @SerializedName("paymentMethods")
        val paymentMethodsList: List<PaymentMethod>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                // The count decides how many items are read. For two methods the stream is 1, 2,
                // then both items; an empty list is 1, 0 with no items.
                val size = parcel.readInt()
                ArrayList<PaymentMethod>(size).apply {
                    repeat(size) { add(PaymentMethod.CREATOR.createFromParcel(parcel)) }
                }
            })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing list, 1 a present one followed by its size and items
        if (paymentMethodsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentMethodsList.size)
            for (paymentMethod in paymentMethodsList) {
                paymentMethod.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DortaRixPaymentMethods> = object : Parcelable.Creator<DortaRixPaymentMethods> {
            override fun createFromParcel(parcel: Parcel) = DortaRixPaymentMethods(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DortaRixPaymentMethods?>(size)
        }
    }
}
