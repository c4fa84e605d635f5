/*
 * Carries the amount redeemed from the wallet, the nested WalletResponse and three identifying
 * strings, mapped from JSON by Gson and parcelled for Android. writeToParcel and createFromParcel
 * must agree field by field. Each nullable non-string value is preceded by an int flag where 0
 * stands for null, and the three strings come last.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import parcel.ParcelFloatWriter
import kotlinx.parcelize.parcelableCreator

data class WalletMyCashInfo(
    @SerializedName("redeemed_from_wallet")
    val redeemedFromWallet: Float? = null,
    @SerializedName("wallet_response")
    val walletResponse: WalletResponse? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String? = null,
    @SerializedName("loyal_reward_name")
    val loyalRewardName: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.redeemedFromWallet == null) {
            out.writeInt(0)
        } else {
            // createFromParcel expects a nonzero int and then a float here, so this
            // ParcelFloatWriter.write call must lay down that same pair for the reader to stay
            // aligned.
            ParcelFloatWriter.write(out, 1, this.redeemedFromWallet)
        }
        if (this.walletResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline, so the read side uses the WalletResponse creator obtained through
            // parcelableCreator instead of reading a class name.
            this.walletResponse.writeToParcel(out, flags)
        }
        out.writeString(this.phoneNumber)
        out.writeString(this.walletAppliedUniqueId)
        out.writeString(this.loyalRewardName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletMyCashInfo> = Creator()
    }

    class Creator : Parcelable.Creator<WalletMyCashInfo> {
        override fun createFromParcel(parcel: Parcel): WalletMyCashInfo {
            return WalletMyCashInfo(
                redeemedFromWallet = when (parcel.readInt()) {
                    // For example, a null amount leaves just a 0 in the Parcel, and the next int
                    // read is the walletResponse flag.
                    0 -> null
                    else -> parcel.readFloat()
                },
                walletResponse = when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<WalletResponse>().createFromParcel(parcel)
                },
                phoneNumber = parcel.readString(),
                walletAppliedUniqueId = parcel.readString(),
                loyalRewardName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletMyCashInfo?> {
            return arrayOfNulls(size)
        }
    }
}
