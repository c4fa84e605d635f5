/*
 * Carries an order summary's wallet redemption, mapped from JSON by the SerializedName keys, and
 * nests the fuller WalletResponse breakdown.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes every field, including the nested WalletResponse, which is why that type must
 * stay Parcelable too.
 */
@Parcelize
data class WalletInfo(
    @SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String?= null,
    @SerializedName("redeemed_from_wallet")
    val redeemedFromWallet: Float?= null,
    @SerializedName("loyal_reward_name")
    val loyalRewardName: String?= null,
    @SerializedName("wallet_response")
    val walletResponse: WalletResponse?= null

): Parcelable
