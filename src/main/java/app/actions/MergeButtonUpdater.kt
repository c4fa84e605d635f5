/*
 * Refreshes the merge screen's continue button from the adapter's current selection and
 * totalCount, ignoring both arguments it receives.
 */
package app.actions

import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.patientmerge.MergePatientActivity

class MergeButtonUpdater(private val activity: MergePatientActivity) : (FamilyMember?, Int) -> Unit {
    override fun invoke(member: FamilyMember?, pos: Int) {
        if (activity.familyViewModel.adapter.selectedPatients.isNotEmpty()) {
            // totalCount acts as the mode. A value of 3 labels the button merge and 4 labels it
            // un-merge. Other values, such as the 2 set by PasswordClickListener, leave the button
            // as it was.
            when (activity.familyViewModel.totalCount.value) {
                3 -> {
                    activity.viewBinding.continueButton.apply {
                        CommonUtils.showView(this)
                        text = CommonUtils.getStringById(context, R.string.merge)
                    }
                }

                4 -> {
                    activity.viewBinding.continueButton.apply {
                        CommonUtils.showView(this)
                        text = CommonUtils.getStringById(context, R.string.un_merge)
                    }
                }

                else -> {}
            }
        } else {
            // With nothing selected the button is hidden whatever the mode.
            activity.viewBinding.continueButton.apply {
                CommonUtils.hide(this)
            }
        }
    }
}
