package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

/**
 * Emits a loading state tagged with the request code, then the API response.
 */
class PostIntegerRequestLambda(private val orderId: String, private val requestCode: Int) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // Loading comes first and carries requestCode, which is also passed to getInvoice below.
        scope.emit(Result2.Loading<Nothing>(requestCode))
        val response = OrderApi.getInvoice(orderId, requestCode)
        scope.emit(response)
    }
}
