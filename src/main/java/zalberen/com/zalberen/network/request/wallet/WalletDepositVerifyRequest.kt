package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Verify body, nested under "attributes" like the other wallet requests.
 */
@Parcelize
data class WalletDepositVerifyRequest(

    @JsonName("attributes")
    val attributes: DepositVerifyAttributes? = null
) : Parcelable
