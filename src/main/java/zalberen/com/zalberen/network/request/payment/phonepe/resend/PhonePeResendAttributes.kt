package zalberen.com.zalberen.network.request.payment.phonepe.resend

import app.meta.JsonName

/**
 * Serialized under the key "txn_id", not the Kotlin property name.
 */
data class PhonePeResendAttributes(
    @field:JsonName("txn_id") var txnId: String? = null
)
