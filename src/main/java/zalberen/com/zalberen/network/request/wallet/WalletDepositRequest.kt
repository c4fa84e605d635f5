/*
 * Wraps DepositAttributes under an attributes key, so every deposit field sits one level deep.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletDepositRequest(

    @SerializedName("attributes")
    val attributes: DepositAttributes? = null

) : Parcelable
