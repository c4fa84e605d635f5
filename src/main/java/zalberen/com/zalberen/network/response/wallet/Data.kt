package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Money and points are Float, so a value like 0.1 is inexact. The expiry date stays an unparsed
 * String, and absent keys give null.
 */
@Parcelize
data class Data(
    @field:JsonName("total_points")
    val totalPoints: Float? = null,
    @field:JsonName("total_cashback")
    val totalCashBack: Float? = null,
    @field:JsonName("points_cashvalue")
    val pointsCashValue: Float? = null,
    @field:JsonName("wallet_balance")
    val walletBalance: Float? = null,
    @field:JsonName("mobile_number")
    val mobileNumber: String? = null,
    @field:JsonName("upcoming_expiry_date")
    val upComingExpiryDate: String? = null,
    @field:JsonName("upcoming_expiry_point")
    val upComingExpiryPoint: Float? = null
) : Parcelable
