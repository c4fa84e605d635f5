/*
 * Wallet summary payload: point and cashback totals, the cash value of the points, the balance, a
 * phone number and the next expiry.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Amounts arrive as nullable Float, so callers must handle null; the expiry date stays an unparsed
 * String.
 */
@Parcelize
data class Data(
    @field:SerializedName("total_points")
    val totalPoints: Float? = null,
    @field:SerializedName("total_cashback")
    val totalCashBack: Float? = null,
    @field:SerializedName("points_cashvalue")
    val pointsCashValue: Float? = null,
    @field:SerializedName("wallet_balance")
    val walletBalance: Float? = null,
    @field:SerializedName("mobile_number")
    val mobileNumber: String? = null,
    @field:SerializedName("upcoming_expiry_date")
    val upComingExpiryDate: String? = null,
    @field:SerializedName("upcoming_expiry_point")
    val upComingExpiryPoint: Float? = null
) : Parcelable
