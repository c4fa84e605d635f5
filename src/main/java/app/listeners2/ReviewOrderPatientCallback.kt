/*
 * Captures a patient so that invoking the callback later selects that patient on the order review
 * screen.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderPatientCallback(
    private val activity: ReviewMyOrderActivity,
    private val patientItem: PatientItem
): () -> Unit {
    override fun invoke() {
        activity.onPatientSelected(patientItem)
    }
}
