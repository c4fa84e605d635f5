/*
 * Emits Loading keyed by userId, then the payment confirmation result; userId tags the Loading
 * state only and is not sent onward.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq

suspend fun LiveDataScope<Result2<*>>.ConfirmDortarixPaymentSuspend(userId: Int, request: DortarixPaymentConfirmationReq) {
    emit(Result2.Loading<Nothing>(userId))

    val result = PaymentApiCalls.confirmPayment(request)
    emit(result)
}
