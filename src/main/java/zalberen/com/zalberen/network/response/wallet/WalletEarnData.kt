package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Counts and status stay null when the server omits them.
 */
@Parcelize
data class WalletEarnData(
    @JsonName("used_count")
    val usedCount: Int? = null,
    @JsonName("total_count")
    val totalCount: Int? = null,
    @JsonName("status")
    val status: Boolean? = null
) : Parcelable
