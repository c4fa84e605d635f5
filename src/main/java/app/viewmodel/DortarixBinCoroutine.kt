/*
 * Emits a loading state tagged with the request id, then the payment API's result for the same id.
 * Observers can match both states to their request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2
import zalberen.com.zalberen.network.request.payment.DortarixBinRequest

suspend fun LiveDataScope<Result2<Any>>.dortarixBinCoroutine(requestId: Int, dortarixBinRequest: DortarixBinRequest) {
    emit(Result2.Loading(requestId))
    val result = PaymentApiCalls.fetchDortarixBin(requestId, dortarixBinRequest)
    emit(result)
}
