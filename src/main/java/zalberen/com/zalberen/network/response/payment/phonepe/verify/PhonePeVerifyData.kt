package zalberen.com.zalberen.network.response.payment.phonepe.verify

import app.meta.JsonName

/**
 * paymentState is a free-form string, and any field, including amount, may be null.
 */
data class PhonePeVerifyData(
@JsonName("txn_id")
val txnId: String? = null,
@JsonName("amount")
val amount: Float? = null,
@JsonName("payment_state")
val paymentState: String? = null,
@JsonName("provider_reference_id")
val providerReferenceId: String? = null
)
