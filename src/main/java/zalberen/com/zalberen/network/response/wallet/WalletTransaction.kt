/*
 * Holds one wallet ledger entry parsed from JSON by Gson through the SerializedName keys, and lets
 * it move between Android components as a Parcelable. writeToParcel lays the fields out in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must be changed together. Strings go through writeString and readString, which carry null. Each
 * nullable Boolean is preceded by an int marker, where 0 means null.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelValueWriter
import com.google.gson.annotations.SerializedName

data class WalletTransaction(
    @SerializedName("order_date")
    val orderDate: String? = null,
    @SerializedName("closing_balance")
    val closingBalance: String? = null,
    @SerializedName("is_earn")
    val isEarn: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("cash_value")
    val cashValue: String? = null,
    @SerializedName("is_cashback")
    val isCashback: Boolean? = null,
    @SerializedName("transaction_type")
    val transactionType: String? = null,
    @SerializedName("is_refund")
    val isRefund: Boolean? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("expired_on")
    val expiredOn: String? = null,
    @SerializedName("expiry_date")
    val expiryDate: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletTransaction> {
            // Kotlin evaluates these named arguments left to right as written, so their order is
            // the read order. For a Boolean, a marker of 0 gives null; otherwise a second int is
            // read and any nonzero value means true. For example, 1 followed by 0 yields false.
            override fun createFromParcel(parcel: Parcel) = WalletTransaction(
                orderDate = parcel.readString(),
                closingBalance = parcel.readString(),
                isEarn = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                description = parcel.readString(),
                cashValue = parcel.readString(),
                isCashback = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                transactionType = parcel.readString(),
                isRefund = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                orderId = parcel.readString(),
                expiredOn = parcel.readString(),
                expiryDate = parcel.readString(),
            )

            override fun newArray(size: Int): Array<WalletTransaction?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderDate)
        dest.writeString(closingBalance)
        // A lone 0 marks null. When a value is present, the reader above expects a nonzero marker
        // followed by one more int.
        if (isEarn == null) {
            dest.writeInt(0)
        } else {
            ParcelValueWriter.write(dest, 1, isEarn!!)
        }
        dest.writeString(description)
        dest.writeString(cashValue)
        if (isCashback == null) {
            dest.writeInt(0)
        } else {
            ParcelValueWriter.write(dest, 1, isCashback!!)
        }
        dest.writeString(transactionType)
        if (isRefund == null) {
            dest.writeInt(0)
        } else {
            ParcelValueWriter.write(dest, 1, isRefund!!)
        }
        dest.writeString(orderId)
        dest.writeString(expiredOn)
        dest.writeString(expiryDate)
    }
}
