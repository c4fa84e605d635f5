/*
 * Holds four query arguments and, when invoked in a LiveData scope, emits a loading state with a
 * null tag and then the repository's test category result, in that order.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2 as Result

/**
 * Fetches test categories
 *
 * @see TestRepository.fetchTestCategories
 */
class ApiCallWithFourArgs(
    private val query: String,
    private val labId: Int,
    private val centerId: Int,
    private val searchListId: Int
) {

    /**
     * Fetches test categories
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result.Loading<Nothing>(null))
        scope.emit(TestRepository.fetchTestCategories(query, labId, centerId, searchListId))
    }

}
