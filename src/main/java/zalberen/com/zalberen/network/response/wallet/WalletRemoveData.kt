/*
 * Holds the JSON fields that Gson reads into amounts, a wallet-applied id and a redeem value.
 * Every field defaults to null, so a key missing from the JSON leaves its property null.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so this object can be put in Intents or Bundles. Its null
 * defaults give Kotlin a no-argument constructor for Gson to use.
 */
@Parcelize
data class WalletRemoveData(@SerializedName("order_amount")
                            val orderAmount: Float? = null,
                            @SerializedName("order_payable_amt")
                            val orderPayableAmt: Float?= null,
                            @SerializedName("wallet_applied_unique_id")
                            val walletAppliedUniqueId: String?= null,
                            @SerializedName("redeem_from_wallet")
                            val redeemFromWallet: Float? =null) : Parcelable
