/*
 * Describes a wallet redemption against an order: the order amount, the money and points redeemed
 * from the wallet, the payable amount, and the test_list items, each read from its JSON key.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.request.wallet.TestListItem

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves it null;
 * TestListItem must be Parcelable for Parcelize to write testList.
 */
@Parcelize
data class WalletResponse(
    @SerializedName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String?= null,
    @SerializedName("order_amount")
    val orderAmount: Float?= null,
    @SerializedName("redeem_from_wallet")
    val redeemFromWallet: Float?= null,
    @SerializedName("redeem_from_wallet_points")
    val redeemFromWalletPoints: Float?= null,
    @SerializedName("order_payable_amt")
    val orderPayableAmount: Float?= null,
    @SerializedName("platform_name")
    val platformName: String?= null,
    @SerializedName("redeem_type_adopt")
    val redeemTypeAdopt: String?= null,
    @SerializedName("city_name")
    val cityName: String?= null,
    @SerializedName("test_list")
    val testList: List<TestListItem>?= null
): Parcelable
