package zalberen.com.zalberen.network.response.order.orderpayment

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * The payment reply's data: the queue token of a lab-visit booking, shown on the confirmation.
 */
@Parcelize
data class Data(
        @JsonName("queue_token_id")
        val queueTokenId: String? = null
) : Parcelable
