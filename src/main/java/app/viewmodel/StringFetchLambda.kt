package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

class StringFetchLambda(
    private val value: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The second argument is always -1, so only value varies.
        val result = OrderApi.getDcpAvailableTests(value, -1)
        scope.emit(result)
    }
}
