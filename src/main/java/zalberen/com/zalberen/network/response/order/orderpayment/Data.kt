package zalberen.com.zalberen.network.response.order.orderpayment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The payment reply's data: the queue token of a lab-visit booking, shown on the confirmation.
 */
@Parcelize
data class Data(
        @SerializedName("queue_token_id")
        val queueTokenId: String? = null
) : Parcelable
