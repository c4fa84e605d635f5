/*
 * Dispatches one click by providerId and casts target to the type that id expects. Id 0 opens the
 * merge screen for the selected family member, 1 swaps the password login for OTP verification, 2
 * returns an edited relation and closes its sheet, and any other id closes a speech-to-text
 * fragment.
 */
package app.actions

import android.os.Bundle
import android.view.View
import app.ui.fragments.EditFamilyMemberFragment
import app.helpers.CommonUtils
import base.BaseActivity
import zalberen.com.zalberen.patientmerge.MergePatientActivity
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import app.city.picker.SpeechToTextFragment

class NavigationClickListener(val target: Any, val providerId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (providerId) {
            0 -> {
                val it = target as MyFamilyActivity
                val b = Bundle()
                b.putParcelable("familyMember", it.familyViewModel.selectedMember)
                b.putInt("fromScreen", 3)
                BaseActivity.startActivityWithLauncher(
                    it,
                    MergePatientActivity::class.java,
                    b,
                    0,
                    it.intentLauncher,
                    44
                )
            }

            1 -> {
                val it = target as LoginWithPassword
                // Shows the OTP layout and back icon and hides the password form, then clears the
                // mobile field before setting up the OTP views.
                CommonUtils.showView(it.binding.lytVerifyOtp.root)
                CommonUtils.hide(it.binding.lytLoginWithPassword.root)
                CommonUtils.showView(it.binding.ivBack)
                it.clearMobileInput()
                it.setupVerifyOtpViews()
            }

            2 -> {
                val it = target as EditFamilyMemberFragment
                // The callback gets the text before dismissal; the !! throws if the fragment's
                // binding is already null.
                it.onRelationSelected.invoke(it.binding!!.inputEditText.text.toString())
                it.dismiss()
            }

            else -> {
                val it = target as SpeechToTextFragment
                it.dismiss()
            }
        }
    }
}
