package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

internal class FetchDefaultsCoroutine : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // userId is fixed, so every instance sends the same request.
        val result = ApiRepository.getLplEmployeeFamily(userId = 1805)
        scope.emit(result)
    }
}
