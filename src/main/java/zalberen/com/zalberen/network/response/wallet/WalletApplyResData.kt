/*
 * Carries the wallet-apply payload that Gson fills from snake_case JSON keys; each field stays
 * null when its key is absent.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, so instances can travel in Bundles or Intents.
 */
@Parcelize
data class WalletApplyResData(
    @SerializedName("order_amount")
    val orderAmount: Float? = null,
    @SerializedName("order_payable_amt")
    val orderPayableAmt: Float? = null,
    @SerializedName("platform_name")
    val platformName: String? = null,
    @SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String? = null,
    @SerializedName("redeem_from_wallet")
    val redeemFromWallet: Float? = null
) : Parcelable
