/*
 * JSON-only body with a string amount and order id plus an optional list of wallet entries, and it
 * is not Parcelable.
 */
package zalberen.com.zalberen.network.request.payment

import com.google.gson.annotations.SerializedName

data class SessionPayload(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("custom_wallet")
    val customWallet: ArrayList<WalletData>? = null
)
