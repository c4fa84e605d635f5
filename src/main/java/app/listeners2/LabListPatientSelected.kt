/*
 * Records the chosen patient and its type on the lab list, then redraws only the row at the stored
 * position.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.LabListActivity

class LabListPatientSelected(
    private val activity: LabListActivity,
    private val position: Int
) : (PatientItem?) -> Unit {

    override fun invoke(patientItem: PatientItem?) {
        val viewModel = activity.viewModel
        viewModel.selectedPatient = patientItem
        // A null patient also clears the adapter's patient type.
        viewModel.labAdapter.patientType = patientItem?.patientType
        activity.viewModel.labAdapter.notifyItemChanged(position)
    }
}
