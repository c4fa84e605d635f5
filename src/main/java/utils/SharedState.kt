package utils

import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/** Events that screens share. */
object SharedState {
    /** Report preparation: true while a report is being prepared, false once it is done. */
    val reportEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The patient picked in CorporateMrListDialogFragment for the booking under way. */
    val flowEvent = MutableSharedFlow<PatientItem>(extraBufferCapacity = 1)

    /** A pick flow runs only for a signed-in user, whose patient records can be listed. */
    fun isFlowActive() = TestCartRepository.isLoggedIn()
}
