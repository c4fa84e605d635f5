package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabTestRepository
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
    /**
     * Emits Loading first, then the repository result, so observers always see progress before the
     * outcome.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Empty query and message text are passed on as null, never as empty strings.
        val q = query?.takeIf { it.isNotEmpty() }
        val v = repository.messageData.value?.takeIf { it.isNotEmpty() }
        val r = LabTestRepository.fetchLabTests(sortOrder, v, pageIndex, q, minId, maxId, filter, 50, pageSize)
        scope.emit(r)
    }
}
