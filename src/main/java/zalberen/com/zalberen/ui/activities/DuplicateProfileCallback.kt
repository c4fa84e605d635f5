package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import app.actions.SuccessDialogFragment
import app.booktest.SelectFamilyMembersSheet
import base.BaseActivity
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Answer of the duplicate-profile dialog. "Check profiles" (true) reopens the family sheet in merge
 * mode for the chosen patient, with the first sheet's arguments plus mergeRelation and familyMember;
 * closing the dialog (false) leaves it at that.
 */
class DuplicateProfileCallback(
    private val dialog: SuccessDialogFragment,
    private val sheetArguments: Bundle?,
    private val relationType: String,
    private val patient: PatientItem?,
    private val activity: BaseActivity
) : (Boolean) -> Unit {
    override fun invoke(checkProfiles: Boolean) {
        if (!checkProfiles) return
        val mergeSheet = SelectFamilyMembersSheet()
        mergeSheet.arguments = Bundle(sheetArguments ?: Bundle()).apply {
            putString("mergeRelation", relationType)
            putParcelable("familyMember", patient)
        }
        mergeSheet.show(activity.supportFragmentManager, SelectFamilyMembersSheet::class.java.simpleName)
    }
}
