/*
 * Binds one patient to a no-argument callback that passes it to onPatientSelected when invoked.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class SelectPatientAction(
    private val activity: ReviewMyOrderActivity,
    private val patient: PatientItem
) : () -> Unit {
    override fun invoke() = activity.onPatientSelected(patient)
}
