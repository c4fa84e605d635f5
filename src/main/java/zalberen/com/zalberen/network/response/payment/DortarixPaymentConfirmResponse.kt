package zalberen.com.zalberen.network.response.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

@Parcelize
data class DortarixPaymentConfirmResponse(
    @field:JsonName("data")
    val paymentStatus: PaymentStatus? = null,
    @field:JsonName("message")
    val message: String? = null,
    @field:JsonName("status")
    val status: Int? = null
) : Parcelable
