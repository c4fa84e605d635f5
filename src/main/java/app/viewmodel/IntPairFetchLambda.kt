package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2

class IntPairFetchLambda(
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // page and pageSize pass through unchanged; the trailing -1 is fixed for every call.
        val result = MasterRepository.fetchCountries(page, pageSize, -1)
        scope.emit(result)
    }
}
