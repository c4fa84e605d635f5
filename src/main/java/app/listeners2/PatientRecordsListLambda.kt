/*
 * Runs when a patient list arrives. The shared adapter in the view model gets the non-null items
 * and is attached to the list view with fresh callbacks, and a held patient id triggers a delayed
 * selection.
 */
package app.listeners2

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity

/**
 * Shows the received list in the reports adapter and, when the activity holds a patient id,
 * schedules [PatientSelectAction] for it.
 */
internal class PatientRecordsListLambda(
    private val activity: PatientRecordsActivity
) : (List<PatientItem?>?) -> Unit {

    override fun invoke(items: List<PatientItem?>?) {
        // A null list leaves the adapter unchanged.
        if (items == null) return
        val reportViewModel = activity.mPatientReportsViewModel
        with(reportViewModel.patientResults) {
            // Null entries are dropped, so [a, null, b] shows as two rows.
            this.items = items.filterNotNull()
            notifyDataSetChanged()
        }
        val binding = activity.binding
        val rv = binding.itemsList
        // Without a list view, the adapter is updated but not attached.
        if (rv != null) {
            val patientResults = activity.mPatientReportsViewModel.patientResults
            patientResults.onItemClick = PatientSelectedCallback(activity)
            patientResults.onItemSelected = PatientSelectLambda(activity)
            rv.adapter = patientResults
        }
        val patientIdFromIntent = activity.patientIdHolder
        if (patientIdFromIntent != null) {
            CommonUtils.runDelayed(
                500L,
                PatientSelectAction(items.filterNotNull(), activity, patientIdFromIntent)
            )
        }
    }
}
