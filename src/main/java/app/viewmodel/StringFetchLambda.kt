package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

class StringFetchLambda(
    private val patientId: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The second argument is always -1, so only patientId varies.
        val result = OrderApi.getDcpAvailableTests(patientId, -1)
        scope.emit(result)
    }
}
