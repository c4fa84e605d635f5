/*
 * Gson model for one merchant container entry: a display name, a payment method and its type, and
 * balance and eligible amounts kept as strings rather than numbers.
 */
package zalberen.com.zalberen.network.response.payment.dortaRix

import com.google.gson.annotations.SerializedName

data class MetadataMerchantContainer(
    @field:SerializedName("balance_amount")
    val balanceAmount: String? = null,
    @field:SerializedName("display_name")
    val displayName: String? = null,
    @field:SerializedName("eligible_amount")
    val eligibleAmount: String? = null,
    @field:SerializedName("payment_method")
    val paymentMethod: String? = null,
    @field:SerializedName("payment_method_type")
    val paymentMethodType: String? = null
)
