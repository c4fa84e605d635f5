/*
 * Holds three strings sent as "otp", "wallet_applied_unique_id" and "order_id", and copies them to
 * and from a Parcel. The parcel stores the strings by position with no keys, so the CREATOR must
 * read them in the exact order writeToParcel writes them.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletOrderCreateAttributes(
    @field:SerializedName("otp")
    val otp: String? = null,

    @field:SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String? = null,

    @field:SerializedName("order_id")
    val orderId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(otp)
        out.writeString(walletAppliedUniqueId)
        out.writeString(orderId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletOrderCreateAttributes> = object : Parcelable.Creator<WalletOrderCreateAttributes> {
            // Reads in the same order writeToParcel wrote. Swapping two lines would still compile
            // but would silently exchange values, for example putting the order id into
            // walletAppliedUniqueId.
            override fun createFromParcel(parcel: Parcel) = WalletOrderCreateAttributes(
                otp = parcel.readString(),
                walletAppliedUniqueId = parcel.readString(),
                orderId = parcel.readString()
            )
            override fun newArray(size: Int): Array<WalletOrderCreateAttributes?> = arrayOfNulls(size)
        }
    }
}
