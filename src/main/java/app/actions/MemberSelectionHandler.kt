/*
 * Records the tapped family member as the view model's selection, then acts on the provider code.
 * Code 10 shows the continue button, 11 opens MergePatientActivity for that member, and any other
 * code hides the button.
 */
package app.actions

import android.os.Bundle
import app.helpers.CommonUtils
import base.BaseActivity
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.patientmerge.MergePatientActivity
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

class MemberSelectionHandler(private val activity: MyFamilyActivity) :
    (FamilyMember?, Int) -> Unit {
    override fun invoke(item: FamilyMember?, provider: Int) {
        // Stored before branching, so the bundle built for code 11 reads this same member.
        activity.familyViewModel.selectedMember = (item)
        when (provider) {
            10 -> {
                activity.viewBinding.continueButton.apply {
                    CommonUtils.showView(this)
                }
            }

            11 -> {
                val b = Bundle()
                b.putParcelable("familyMember", activity.familyViewModel.selectedMember)
                // Sends fromScreen 4 here, where NavigationClickListener sends 3 for the same
                // target activity.
                b.putInt("fromScreen", 4)
                BaseActivity.startActivityWithLauncher(
                    activity, MergePatientActivity::class.java,
                    b, 0,
                    activity.intentLauncher, 44
                )
            }

            else -> {
                CommonUtils.hide(activity.viewBinding.continueButton)
            }
        }
    }

}
