/*
 * A suspend block over a LiveDataScope that creates a payment order: observers first get a Loading
 * marker, then whatever PaymentApiCalls.createPaymentOrder returns for the request and request
 * code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2
import zalberen.com.zalberen.network.request.payment.PaymentOrderCreateRequest

class CreatePaymentOrderLambda(
    private val request: PaymentOrderCreateRequest,
    private val requestCode: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = PaymentApiCalls.createPaymentOrder(request, requestCode)
        scope.emit(result)
    }
}
