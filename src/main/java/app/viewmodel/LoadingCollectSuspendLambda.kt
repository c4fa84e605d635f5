/*
 * Block for a LiveData builder that emits a loading state, then the bookmark list from
 * BlogRepository fetched with argument -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2

class LoadingCollectSuspendLambda : suspend (LiveDataScope<Result2<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Result2<*>>) {
        scope.emit(Result2.Loading<Any>(null))
        scope.emit(BlogRepository.getBookmarkList(-1))
    }
}
