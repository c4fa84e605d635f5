/*
 * Selects the patient whose id matches in the records view model, then scrolls the list to that
 * patient and binds it to the screen.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.PatientRecordsActivity.Companion.bindPatient
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity

class PatientSelectAction(
    private val patients: List<PatientItem>,
    private val activity: PatientRecordsActivity,
    private val patientId: String
) : () -> Unit {

    override fun invoke() {

        val item = patients.firstOrNull {
            it.id == patientId
        }

        // With no match nothing is selected and no row is scrolled or bound.
        item?.let { activity.mPatientReportsViewModel.patientResults.selectItem(it) }

        patients.forEachIndexed { index: Int, patientList: PatientItem ->
            if (patientList == item) {
                activity.binding.itemsList.scrollToPosition(index)

                activity.bindPatient(patientList)
            }
        }
    }
}
