/*
 * Handles back-style clicks by kind. With 0, the password login screen steps back through its
 * layouts; 1 starts the home screen's city check and booking; any other value dismisses the family
 * member editor.
 */
package app.listeners2

import android.view.View
import app.booktest.HomeFragment
import app.helpers.CommonUtils
import app.ui.fragments.EditFamilyMemberFragment
import zalberen.com.zalberen.ui.activities.LoginWithPassword

/**
 * Click listener shared by several screens; [kind] selects how [target] handles the click.
 */
class ViewClickListener3(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as LoginWithPassword
                // In the OTP layout, a visible submit button means the activity's OTP step is
                // shown again. Without that button, the login layout is restored, the OTP input is
                // cleared and the back icon is hidden.
                if (activity.binding.lytVerifyOtp.root.visibility == View.VISIBLE) {
                    if (activity.binding.lytVerifyOtp.submitButton.visibility == View.VISIBLE)
                        activity.showOtpVerifyStep()
                    else {
                        CommonUtils.showView(activity.binding.lytLoginWithPassword.root)
                        CommonUtils.hide(activity.binding.lytVerifyOtp.root)
                        activity.binding.lytVerifyOtp.otpInput.text?.clear()
                        CommonUtils.hide(activity.binding.ivBack)
                    }
                } else if (activity.binding.lytChangePassword.root.visibility == View.VISIBLE) {
                    activity.showOtpVerifyStep()
                    CommonUtils.showView(activity.binding.lytVerifyOtp.root)
                    CommonUtils.hide(activity.binding.lytChangePassword.root)
                } else if (activity.binding.lytLoginWithPassword.root.visibility == View.VISIBLE)
                    CommonUtils.hide(activity.binding.ivBack)
            }
            1 -> {
                val fragment = target as HomeFragment
                fragment.checkCityAndBook()
            }
            else -> {
                val dialog = target as EditFamilyMemberFragment
                dialog.dismiss()
            }
        }
    }
}
