package zalberen.com.zalberen.network.response.payment.dortaRix

import app.meta.JsonName

/**
 * Amounts are kept as Strings, not numbers, so convert them before doing arithmetic or
 * comparisons.
 */
data class MetadataMerchantContainer(
    @field:JsonName("balance_amount")
    val balanceAmount: String? = null,
    @field:JsonName("display_name")
    val displayName: String? = null,
    @field:JsonName("eligible_amount")
    val eligibleAmount: String? = null,
    @field:JsonName("payment_method")
    val paymentMethod: String? = null,
    @field:JsonName("payment_method_type")
    val paymentMethodType: String? = null
)
