package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Parcelize needs the wallet Data field to be Parcelable as well.
 */
@Parcelize
data class WalletAmountResponse(
    @field:JsonName("data")
    val data: Data? = null,
    @field:JsonName("message")
    val message: String? = null,
    @field:JsonName("status")
    val status: Int? = null
) : Parcelable
