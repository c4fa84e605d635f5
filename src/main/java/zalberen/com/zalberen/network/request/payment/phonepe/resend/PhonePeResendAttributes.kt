/*
 * Carries the transaction id, sent as "txn_id", for a resend request.
 */
package zalberen.com.zalberen.network.request.payment.phonepe.resend

import com.google.gson.annotations.SerializedName

data class PhonePeResendAttributes(
    @field:SerializedName("txn_id") var txnId: String? = null
)
