package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class FetchTextLimitTask(
    val text: String,
    val limit: Int
) : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        // text and limit go to getPatientDocuments as given, even when text is empty.
        scope.emit(ApiRepository.getPatientDocuments(text, limit, -1))
    }
}
