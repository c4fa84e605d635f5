package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2

class FetchRangeTask(
    val page: Int,
    val size: Int
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        // page and size are passed through unchanged; no range check happens here.
        scope.emit(MasterRepository.fetchStates(page, size, -1))
    }
}
