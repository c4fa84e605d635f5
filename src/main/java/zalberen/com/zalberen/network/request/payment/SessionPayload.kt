package zalberen.com.zalberen.network.request.payment

import app.meta.JsonName

/**
 * amount and orderId have no defaults, so callers must pass both, even if null.
 */
data class SessionPayload(
    @JsonName("amount")
    val amount: String?,
    @JsonName("order_id")
    val orderId: String?,
    @JsonName("custom_wallet")
    val customWallet: ArrayList<WalletData>? = null
)
