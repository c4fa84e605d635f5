/*
 * Callback for a success dialog that closes the family members sheet and the dialog, then
 * navigates with the patient given at construction.
 */
package app.booktest

import app.actions.SuccessDialogFragment
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class ConfirmActionHandler(
    private val fragment: SelectFamilyMembersSheet,
    private val dialog: SuccessDialogFragment,
    private val patient: PatientItem
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.dismiss()
        dialog.dismiss()
        // Navigation runs whatever confirmed holds, after both dismiss() calls.
        fragment.navigateWithPatient(patient)
    }
}
