/*
 * Holds the used and total earn counts with a Boolean status, unlike the Int status on
 * WalletEarnAvailabilityResponse; every field may be null.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletEarnData(
    @SerializedName("used_count")
    val usedCount: Int? = null,
    @SerializedName("total_count")
    val totalCount: Int? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Parcelable
