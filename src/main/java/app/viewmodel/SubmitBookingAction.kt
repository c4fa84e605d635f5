package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabTestRepository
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
        // messageData is read once here, so later changes do not affect this request.
        val query = repository.messageData.value?.takeIf { it.isNotEmpty() }
        // Empty patient name and message text go out as null, never as empty strings.
        val filter = patientName?.takeIf { it.isNotEmpty() }
        val r = LabTestRepository.fetchQueriedTests(patientId, query, filter, startDate, endDate, slotId, urgent, priority, visitType)
        scope.emit(r)
    }
}
