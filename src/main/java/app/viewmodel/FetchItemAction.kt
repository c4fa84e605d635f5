package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2

class FetchItemAction(
    private val itemId: Int,
    private val type: String,
    private val token: String?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries itemId, unlike the null used by most other actions here.
        scope.emit(Result2.Loading<Nothing>(itemId))
        val result = LabRepository.fetchInvoice(itemId, type, token.orEmpty())
        scope.emit(result)
    }
}
