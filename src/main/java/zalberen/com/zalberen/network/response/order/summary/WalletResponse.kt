package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName
import zalberen.com.zalberen.network.request.wallet.TestListItem

@Parcelize
data class WalletResponse(
    @JsonName("wallet_applied_unique_id")
    val walletAppliedUniqueId: String?= null,
    @JsonName("order_amount")
    val orderAmount: Float?= null,
    @JsonName("redeem_from_wallet")
    val redeemFromWallet: Float?= null,
    @JsonName("redeem_from_wallet_points")
    val redeemFromWalletPoints: Float?= null,
    @JsonName("order_payable_amt")
    val orderPayableAmount: Float?= null,
    @JsonName("platform_name")
    val platformName: String?= null,
    @JsonName("redeem_type_adopt")
    val redeemTypeAdopt: String?= null,
    @JsonName("city_name")
    val cityName: String?= null,
    @JsonName("test_list")
    val testList: List<TestListItem>?= null
): Parcelable
