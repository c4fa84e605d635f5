package zalberen.com.zalberen.network.request.payment.phonepe.verify

import app.meta.JsonName

/**
 * Carries only the transaction id, sent under the key "txn_id".
 */
data class PhonePeVerifyAttributes(
    @field:JsonName("txn_id") var txnId: String? = null
)
