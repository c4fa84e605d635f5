/*
 * Pairs a card bin number with an order id for Gson serialization, and parcels both strings so the
 * pair can cross Android component boundaries.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BinAttributes(
    @field:SerializedName("bin_number")
    val binNumber: String? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {

    /**
     * Layout is binNumber then orderId; the Creator below must read in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(binNumber)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BinAttributes> {
        override fun createFromParcel(parcel: Parcel): BinAttributes {
            // Arguments are evaluated left to right, so the first read fills binNumber and the
            // second fills orderId.
            return BinAttributes(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BinAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BinAttributes> = Creator()
    }

}
