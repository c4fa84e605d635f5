/*
 * Describes one payment option, with its icon, category, display name, balances, applied state,
 * optional card and alias, and parcels it for passing between Android components. The defaults
 * describe a wallet entry in category CAT_LPL_WALLET. writeToParcel and Creator.createFromParcel
 * share a fixed field order. Each nullable float and the card are preceded by a 0/1 flag, and
 * isApplied travels as an int.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.R

data class PaymentMethodType(
        val icon: Int = R.drawable.ic_wallet_round,
        val category: String = CAT_LPL_WALLET,
        val subCategory: String? = null,
        val name: String = "My Cash",
        var availableBalance: Float? = null,
        var isApplied: Boolean = false,
        val offer: String? = null,
        var walletApplicableAmount: Float? = 0f,
        var walletAppliedAmount: Float? = 0f,
        var card: DebitCreditCard? = null,
        var paymentAlias: String? = "DORTARIX",
        var status:Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeString(name)
        // Nullable values are preceded by a 0/1 presence flag
        availableBalance?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isApplied) 1 else 0)
        parcel.writeString(offer)
        walletApplicableAmount?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        walletAppliedAmount?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        // The card writes its own fields inline right after the flag, so the read side must call
        // DebitCreditCard.CREATOR at exactly this position.
        if (card != null) {
            parcel.writeInt(1)
           card?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentAlias)
        parcel.writeInt(status)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentMethodType> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodType {
            // Arguments are read positionally in constructor order, which matches the write order.
            // A null availableBalance writes flag 0 and reads back as null without consuming a
            // float, so every later field stays aligned.
            return PaymentMethodType(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() != 0) DebitCreditCard.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaymentMethodType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodType> = Creator()
    }


}
