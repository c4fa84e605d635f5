/*
 * Envelope of the wallet-amount response, pairing status and message with the wallet Data payload.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Unlike the test-list envelope, this one is Parcelable, so the whole response can be written into
 * a Bundle.
 */
@Parcelize
data class WalletAmountResponse(
    @field:SerializedName("data")
    val data: Data? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
) : Parcelable
