package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class WalletInfo(
    @JsonName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String?= null,
    @JsonName("redeemed_from_wallet")
    val redeemedFromWallet: Float?= null,
    @JsonName("loyal_reward_name")
    val loyalRewardName: String?= null,
    @JsonName("wallet_response")
    val walletResponse: WalletResponse?= null

): Parcelable
