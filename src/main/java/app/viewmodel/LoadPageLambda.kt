package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2

class LoadPageLambda(val page: Int, val query: String): suspend (LiveDataScope<Result2<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any>>) {
        // Loading, tagged with the page, is emitted before the fetch suspends; the fetch result
        // follows it.
        scope.emit(Result2.Loading(page))

        val paymentMethods = PaymentApiCalls.fetchPaymentMethods(query, page)

        scope.emit(paymentMethods)
    }

}
