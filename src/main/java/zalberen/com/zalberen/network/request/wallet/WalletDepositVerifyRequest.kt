/*
 * Puts DepositVerifyAttributes in the same attributes envelope that the other wallet request
 * bodies use.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletDepositVerifyRequest(

    @SerializedName("attributes")
    val attributes: DepositVerifyAttributes? = null
) : Parcelable
