/*
 * Searches lab tests by name for a token, an id list, a query, a type and a page, emitting Loading
 * first and then the search result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

internal class SubmitWithLoadingCoroutine(
    private val token: String,
    private val ids: ArrayList<String>,
    private val query: String,
    private val type: String,
    private val page: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The five arguments are passed by position, so their order here must match the parameter
        // order of fetchLabTestsByName.
        val result = TestRepository.fetchLabTestsByName(
            token,
            ids,
            query,
            type,
            page
        )
        scope.emit(result)
    }

}
