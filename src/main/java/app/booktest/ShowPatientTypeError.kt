/*
 * Shows a toast saying the chosen patient type is not allowed for the selected lab.
 */
package app.booktest

class ShowPatientTypeError(private val fragment: SelectFamilyMembersSheet) : () -> Unit {
    override fun invoke() {
        fragment.baseActivity.showToast("You are not allowed to select this patient type for the selected lab")
    }
}
