package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Each field defaults to null, so a key missing from the JSON stays null; callers must check.
 */
@Parcelize
data class WalletApplyResData(
    @JsonName("order_amount")
    val orderAmount: Float? = null,
    @JsonName("order_payable_amt")
    val orderPayableAmt: Float? = null,
    @JsonName("platform_name")
    val platformName: String? = null,
    @JsonName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String? = null,
    @JsonName("redeem_from_wallet")
    val redeemFromWallet: Float? = null
) : Parcelable
