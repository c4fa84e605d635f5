/*
 * Queries tests for a patient: emits Loading, reads the view model's messageData text, then sends
 * it with the patient name, date range, slot, urgency, priority and visit type to TestRepository.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SubmitBookingAction(
    private val repository: CartViewModel3,
    private val patientName: String?,
    private val patientId: Int,
    private val startDate: Int?,
    private val endDate: Int?,
    private val slotId: Int,
    private val urgent: Boolean,
    private val priority: Int,
    private val visitType: Int,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // The message text is read once, when the action runs, so later changes to messageData do
        // not reach this request.
        val query = repository.messageData.value?.takeIf { it.isNotEmpty() }
        // Empty message text goes out as null; the patient name goes out empty when absent.
        val filter = patientName?.takeIf { it.isNotEmpty() }
        // A null startDate or endDate is passed through as null.
        val result = TestRepository.fetchQueriedTests(patientId, query, filter.orEmpty(), startDate, endDate, slotId, urgent, priority, visitType)
        scope.emit(result)
    }
}
