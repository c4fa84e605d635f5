/*
 * Reacts to the merge confirmation dialog: on confirm it dismisses the dialog and opens
 * SelectFamilyMembersSheet with the merge relation and the chosen patient; on decline nothing
 * happens and the dialog stays open.
 */
package app.listeners2

import base.BaseActivity
import android.os.Bundle
import app.actions.SuccessDialogFragment
import app.booktest.SelectFamilyMembersSheet
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class MergeConfirmCallback(
    private val controller: SuccessDialogFragment,
    private val args: Bundle?,
    private val mergeRelation: String,
    private val familyMember: PatientItem,
    private val fragmentActivity: BaseActivity,
) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        if (isConfirm) {
            controller.dismiss()
            val selectFamilyMembersSheet = SelectFamilyMembersSheet()
            // Writes into the caller's bundle; with a null args the sheet gets no arguments, so
            // neither value reaches it.
            args?.apply {
                putString("mergeRelation", mergeRelation)
                putParcelable("familyMember", familyMember)
            }
            selectFamilyMembersSheet.arguments = args
            selectFamilyMembersSheet.show(fragmentActivity.supportFragmentManager,
                fragmentActivity::class.java.simpleName)
        }
    }
}
