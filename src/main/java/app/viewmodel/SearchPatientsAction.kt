/*
 * Runs a lab test search: emits Loading, takes the current messageData text from the passed view
 * model, then emits the result of TestRepository.fetchLabTests.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SearchPatientsAction(
    private val query: String?,
    private val repository: CartViewModel3,
    private val sortOrder: String?,
    private val pageIndex: Int,
    private val minId: Int?,
    private val maxId: Int?,
    private val filter: String?,
    private val pageSize: Int,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Empty message text is passed on as null; the query goes out as given, empty when absent.
        val q = query?.takeIf { it.isNotEmpty() }
        val searchText = repository.messageData.value?.takeIf { it.isNotEmpty() }
        // A null sortOrder or filter goes out as an empty string, and 50 is passed as a fixed
        // argument ahead of pageSize.
        val result = TestRepository.fetchLabTests(sortOrder.orEmpty(), searchText, pageIndex, q.orEmpty(), minId, maxId, filter.orEmpty(), 50, pageSize)
        scope.emit(result)
    }
}
