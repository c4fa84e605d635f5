/*
 * Maps a wallet JSON reply to nullable Kotlin properties through Gson key names. Every field
 * defaults to null, so the caller must check each one, including the list and each item in it.
 * Parcelize makes the whole object passable between Android components.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.request.wallet.TestListItem

/**
 * Parcelize can only write testList if TestListItem can itself be written to a Parcel. A null list
 * and null entries inside it both keep their null value through the Parcel.
 */
@Parcelize
data class WalletResponse(@SerializedName("city_name")
                          val cityName: String? = null,
                          @SerializedName("order_amount")
                          val orderAmount: Float? = null,
                          @SerializedName("order_payable_amt")
                          val orderPayableAmt: Float? = null,
                          @SerializedName("redeem_from_wallet_points")
                          val redeemFromWalletPoints: Float? = null,
                          @SerializedName("platform_name")
                          val platformName: String? = null,
                          @SerializedName("wallet_applied_unique_id")
                          val walletAppliedUniqueId: String? = null,
                          @SerializedName("redeem_type_adopt")
                          val redeemTypeAdopt: String? = null,
                          @SerializedName("redeem_from_wallet")
                          val redeemFromWallet: Float? = null,
                          @SerializedName("test_list")
                          val testList: List<TestListItem?>? = null) : Parcelable
