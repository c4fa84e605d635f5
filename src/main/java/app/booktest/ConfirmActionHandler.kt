package app.booktest

import app.actions.SuccessDialogFragment
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class ConfirmActionHandler(
    private val fragment: SelectFamilyMembersSheet,
    private val adapter: SuccessDialogFragment,
    private val patient: PatientItem
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.dismiss()
        adapter.dismiss()
        // Navigation runs whatever confirmed holds, after both dismiss() calls.
        fragment.navigateWithPatient(patient)
    }
}
