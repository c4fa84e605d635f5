package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Declares message and status itself rather than extending BaseResponse.
 */
@Parcelize
data class WalletEarnAvailabilityResponse(
    @JsonName("data")
    val data: WalletEarnData? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
) : Parcelable
