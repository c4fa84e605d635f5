/*
 * Asks CartRepository for eligibility add-ons for a patient and add-on codes, emitting Loading
 * first and then the repository result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2

class SaveRecordAction(
    private val requestCode: Int,
    private val patientId: String?,
    private val addOnCodes: String?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        // Loading carries null; requestCode only reaches the repository call.
        scope.emit(Result2.Loading<Nothing>(null))
        val result = CartRepository.getEligibilityAddOns(requestCode, patientId, addOnCodes)
        scope.emit(result)
    }
}
