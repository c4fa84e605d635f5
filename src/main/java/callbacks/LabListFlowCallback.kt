package callbacks

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.LabListActivity

/**
 * Takes up the patient picked for the lab list's booking: the order is made for them, the rows
 * follow their patient type, and the row at position is redrawn.
 */
class LabListFlowCallback(private val activity: LabListActivity, private val position: Int) : (PatientItem) -> Unit {
    override fun invoke(patient: PatientItem) {
        with(activity.viewModel) {
            familyMember = patient
            maxPrice = patient.orderPatientType
            labAdapter.patient = patient
            labAdapter.patientType = maxPrice
            labAdapter.notifyItemChanged(position)
        }
    }
}
