/*
 * Shows a BookingDetailsFragment over AddUpdatePatientActivity. When that dialog is dismissed, it
 * shows a loading message and loads availability, which is observed by an ActivityObserver.
 * PatientSelectCoroutine wraps the same call as a suspend function of a CoroutineScope so it can
 * be launched as a coroutine block, and it does not use the scope.
 */
package app.listeners2

import base.BaseActivity
import app.ui.fragments.BookingDetailsFragment
import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

fun showBookingDetails(activity: AddUpdatePatientActivity, patient: PatientItem?) {
    val fragment = BookingDetailsFragment()
    fragment.onDismissCallback = {
        BaseActivity.showLoadingMessage(activity)
        if (patient != null && !patient.phoneNumber.isNullOrEmpty() && !patient.id.isNullOrEmpty()) {
            val phone = patient.phoneNumber ?: ""
            // The id passed on is the activity's patientId, not patient.id, and null becomes an
            // empty string.
            val patientId = activity.patientId ?: ""
            activity.viewModel.loadAvailability(phone, patientId)
                .observe(activity, ActivityObserver(activity))
        }
    }
    fragment.show(activity.supportFragmentManager, BookingDetailsFragment::class.java.simpleName)
}

/**
 * Run once the screen is resumed, after the patient was saved: opens the booking details for it.
 */
class PatientSelectCoroutine(
    private val activity: AddUpdatePatientActivity,
    private val patient: PatientItem?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = showBookingDetails(activity, patient)
}
