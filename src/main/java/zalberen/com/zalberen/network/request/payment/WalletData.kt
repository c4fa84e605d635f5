package zalberen.com.zalberen.network.request.payment

import app.meta.JsonName

/**
 * All five fields are non-null with no defaults, so every one must be supplied.
 */
data class WalletData(
    @JsonName("payment_method")
    val paymentMethod: String,
    @JsonName("payment_method_type")
    val paymentMethodType: String,
    @JsonName("display_name")
    val displayName: String,
    @JsonName("balance_amount")
    val balanceAmount: Float,
    @JsonName("eligible_amount")
    val eligibleAmount: Float
)
