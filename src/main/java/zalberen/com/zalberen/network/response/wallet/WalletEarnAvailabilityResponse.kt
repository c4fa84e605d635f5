/*
 * Models the earn-availability reply: a nested data object plus its own message and status fields,
 * since it does not extend BaseResponse.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletEarnAvailabilityResponse(
    @SerializedName("data")
    val data: WalletEarnData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable
