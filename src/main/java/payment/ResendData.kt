package payment

import app.meta.JsonName

/** Payload of the PhonePe collect-request resend answer: the transaction that was sent again. */
data class ResendData(
    @JsonName("txn_id")
    val txnId: String? = null
)
