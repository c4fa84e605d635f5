package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

/**
 * Searches tests for the current city; an empty query is sent as null.
 */
class SearchLambda(private val query: String?, private val categoryId: CartViewModel3, private val currentPage: Int, private val pageSize: Int) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Null and empty both become null, so fetchGlobalTests never receives an empty query.
        val q = if (query.isNullOrEmpty()) null else query
        // With no city value yet, an empty string is sent.
        val city = categoryId.messageData.value ?: ""
        val response = TestRepository.fetchGlobalTests(currentPage, city, q.orEmpty(), pageSize)
        scope.emit(response)
    }
}
