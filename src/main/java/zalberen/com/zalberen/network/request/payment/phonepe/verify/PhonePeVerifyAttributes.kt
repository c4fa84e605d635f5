/*
 * Carries the transaction id, sent as "txn_id", for a verification request.
 */
package zalberen.com.zalberen.network.request.payment.phonepe.verify

import com.google.gson.annotations.SerializedName

data class PhonePeVerifyAttributes(
    @field:SerializedName("txn_id") var txnId: String? = null
)
