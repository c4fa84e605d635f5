/*
 * Data block of a PhonePe verify reply: the same fields as the create data, plus payment_state
 * kept as a raw string.
 */
package zalberen.com.zalberen.network.response.payment.phonepe.verify

import com.google.gson.annotations.SerializedName

data class PhonePeVerifyData(
@SerializedName("txn_id")
val txnId: String? = null,
@SerializedName("amount")
val amount: Float? = null,
@SerializedName("payment_state")
val paymentState: String? = null,
@SerializedName("provider_reference_id")
val providerReferenceId: String? = null
)
