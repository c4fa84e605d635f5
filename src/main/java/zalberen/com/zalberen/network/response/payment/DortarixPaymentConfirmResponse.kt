/*
 * Holds the JSON reply to a payment confirmation, in which the "data" object is read into
 * paymentStatus.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class DortarixPaymentConfirmResponse(
    @field:SerializedName("data")
    val paymentStatus: PaymentStatus? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
) : Parcelable
