/*
 * Holds the applied wallet id and the order id, sent as "wallet_applied_unique_id" and "order_id",
 * and copies them through a Parcel by position. The CREATOR must read the two strings in the order
 * writeToParcel writes them.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletRemoveAttributes(
    @field:SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String? = null,

    @field:SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(walletAppliedUniqueId)
        out.writeString(orderId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletRemoveAttributes> = object : Parcelable.Creator<WalletRemoveAttributes> {
            // Each read advances the parcel position, so this must consume exactly the two strings
            // writeToParcel wrote, no more and no fewer.
            override fun createFromParcel(parcel: Parcel) = WalletRemoveAttributes(
                walletAppliedUniqueId = parcel.readString(),
                orderId = parcel.readString()
            )
            override fun newArray(size: Int): Array<WalletRemoveAttributes?> = arrayOfNulls(size)
        }
    }
}
