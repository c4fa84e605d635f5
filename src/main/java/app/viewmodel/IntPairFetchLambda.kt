package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2

class IntPairFetchLambda(
    private val first: Int,
    private val second: Int
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // first and second pass through unchanged; the trailing -1 is fixed for every call.
        val result = MasterRepository.fetchCountries(first, second, -1)
        scope.emit(result)
    }
}
