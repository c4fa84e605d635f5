package payment

import com.google.gson.annotations.SerializedName

/** Payload of the PhonePe collect-request resend answer: the transaction that was sent again. */
data class ResendData(
    @SerializedName("txn_id")
    val txnId: String? = null
)
