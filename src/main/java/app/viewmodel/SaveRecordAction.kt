package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2

class SaveRecordAction(
    private val recordId: Int,
    private val name: String?,
    private val code: String?,
) {
    /**
     * Emits Loading with no key, then the getEligibilityAddOns result unchanged.
     */
    suspend operator fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = CartRepository.getEligibilityAddOns(recordId, name, code)
        scope.emit(result)
    }
}
