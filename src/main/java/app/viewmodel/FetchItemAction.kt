package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2

class FetchItemAction(
    private val requestCode: Int,
    private val lastName: String,
    private val labNumber: String?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries requestCode, unlike the null used by most other actions here.
        scope.emit(Result2.Loading<Nothing>(requestCode))
        val result = LabRepository.fetchInvoice(requestCode, lastName, labNumber.orEmpty())
        scope.emit(result)
    }
}
