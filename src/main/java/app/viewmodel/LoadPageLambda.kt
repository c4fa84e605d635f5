package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2

class LoadPageLambda(val requestCode: Int, val query: String): suspend (LiveDataScope<Result2<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any>>) {
        // Loading, tagged with the request code, is emitted before the fetch suspends; the fetch result
        // follows it.
        scope.emit(Result2.Loading(requestCode))

        val paymentMethods = PaymentApiCalls.fetchPaymentMethods(query, requestCode)

        scope.emit(paymentMethods)
    }

}
