/*
 * Creates a payment session by writing straight to the view model's paymentResponse LiveData:
 * first Loading, then the result of PaymentApiCalls.createPaymentSession.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.api.PaymentApiCalls
import app.network.Result2
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest

class DortaRixSessionLoader(
    private val repository: PaymentsViewModel,
    private val request: DortaRixSessionPayloadRequest,
    private val requestId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(scope) {
        // Loading carries no tag; requestId is passed only to the API call.
        repository.paymentResponse.value = Result2.Loading(null)
        repository.paymentResponse.value = PaymentApiCalls.createPaymentSession(request, requestId)
    }

}
