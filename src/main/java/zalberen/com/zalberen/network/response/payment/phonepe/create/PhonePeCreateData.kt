/*
 * Gson target for the data block of a PhonePe create reply: transaction id, amount and provider
 * reference id.
 */
package zalberen.com.zalberen.network.response.payment.phonepe.create

import com.google.gson.annotations.SerializedName

data class PhonePeCreateData(
@SerializedName("txn_id")
val txnId: String? = null,
@SerializedName("amount")
val amount: Float? = null,
@SerializedName("provider_reference_id")
val providerReferenceId: String? = null
)
