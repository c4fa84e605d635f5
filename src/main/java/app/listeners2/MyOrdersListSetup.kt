package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/** The patient picked for the cart becomes the patient a reorder is booked for; null keeps the current one. */
class MyOrdersListSetup(private val activity: MyOrdersActivity) : (PatientItem?) -> Unit {
    override fun invoke(patient: PatientItem?) {
        patient?.let { activity.selectedPatient = it }
    }
}
