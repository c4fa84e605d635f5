/*
 * Sends a click to a host screen by the integer type. For type 0 it reads the merge activity's
 * totalCount and then shows a merge or unmerge dialog or confirms the merge directly. Type 1 hides
 * the keyboard and goes back on the login screen, and any other type dismisses the blog category
 * sheet.
 */
package app.actions

import android.view.View
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.ui.fragments.BlogCategorySheet
import zalberen.com.zalberen.R
import zalberen.com.zalberen.patientmerge.MergePatientActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class MergeDialogClickListener(private val fragment: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (fragment as MergePatientActivity).apply {
                // Only totalCount values 3 and 4 lead to any action; any other value, including
                // null, ignores the click.
                when (familyViewModel.totalCount.value) {
                    3 -> {
                        //MERGE
                        if (familyViewModel.adapter.selectedPatients.any { it.id == SecurePreferences.getLogin().getString("patientId") }) {
                            showMergeDialog(
                                getString(R.string.title_merge_self),
                                getString(R.string.msg_merge_self, PatientUtils.getFullName(familyViewModel.selectedMember?.consentPatientId)),
                                getString(R.string.done),
                                1804
                            )
                        } else {
                            confirmMerge()
                        }

                    }

                    4 -> {
                        //UNMERGE
                        showMergeDialog(
                            getString(R.string.un_merge_title),
                            getString(R.string.un_merge_msg),
                            getString(R.string.proceed),
                            1802
                        )
                    }
                }
            }

            1 -> (fragment as LoginWithPassword).apply {
                hideSoftKeyboard()
                onBackPressed()
            }

            else -> (fragment as BlogCategorySheet).dismiss()


        }
    }
}
