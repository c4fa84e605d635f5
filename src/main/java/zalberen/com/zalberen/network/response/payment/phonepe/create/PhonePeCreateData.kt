package zalberen.com.zalberen.network.response.payment.phonepe.create

import app.meta.JsonName

/**
 * The annotations keep snake_case wire keys apart from the camelCase property names; all fields
 * may be null.
 */
data class PhonePeCreateData(
@JsonName("txn_id")
val txnId: String? = null,
@JsonName("amount")
val amount: Float? = null,
@JsonName("provider_reference_id")
val providerReferenceId: String? = null
)
