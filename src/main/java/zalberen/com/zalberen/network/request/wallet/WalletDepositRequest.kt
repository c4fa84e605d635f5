package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Deposit body; DepositAttributes sits under the "attributes" key, null by default.
 */
@Parcelize
data class WalletDepositRequest(

    @JsonName("attributes")
    val attributes: DepositAttributes? = null

) : Parcelable
