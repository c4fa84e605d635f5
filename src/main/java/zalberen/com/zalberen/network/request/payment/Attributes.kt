/*
 * Carries a payment's amount, phone, source and order id as nullable strings that Gson maps to
 * JSON keys, and flattens them into an Android Parcel so the object can be passed between
 * components. The nested Creator rebuilds it from the same Parcel layout.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(
    @field:SerializedName("amount")
    val amount: String? = null,
    @field:SerializedName("phone")
    val phone: String? = null,
    @field:SerializedName("source")
    val source: String? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {

    /**
     * Writes the four strings in constructor order; createFromParcel reads them back in that same
     * order, so reordering either side would swap field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(phone)
        parcel.writeString(source)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            // Kotlin evaluates arguments left to right, so the reads fill amount, phone, source
            // and orderId in the order they were written.
            return Attributes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android looks up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
}
