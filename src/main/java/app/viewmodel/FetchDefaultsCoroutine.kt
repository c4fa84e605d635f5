/*
 * Emits Loading first, then the employee family result fetched with request code 1805, so
 * observers can show progress before the call returns.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

internal class FetchDefaultsCoroutine : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = ApiRepository.getLplEmployeeFamily(requestCode = 1805)
        scope.emit(result)
    }
}
