/*
 * Describes one wallet entry for JSON, with three text fields and two Float amounts. Unlike the
 * other payloads here, every field is non-null and has no default.
 */
package zalberen.com.zalberen.network.request.payment

import com.google.gson.annotations.SerializedName

data class WalletData(
    @SerializedName("payment_method")
    val paymentMethod: String,
    @SerializedName("payment_method_type")
    val paymentMethodType: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("balance_amount")
    val balanceAmount: Float,
    @SerializedName("eligible_amount")
    val eligibleAmount: Float
)
