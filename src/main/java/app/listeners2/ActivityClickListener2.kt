/*
 * Dispatches one shared click handler across several unrelated screens. The integer type given at
 * construction picks the behaviour, and the stored instance is cast to the screen that type
 * expects. Types 0 to 4 map to fixed screens, and every other value falls to the tutorial fragment
 * branch. The caller must pair type and instance correctly, or the cast throws a
 * ClassCastException.
 */
package app.listeners2

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.getSystemService
import androidx.lifecycle.lifecycleScope
import app.helpers.CommonUtils
import tutorial.ReportTutorialFragment
import app.ui.fragments.CancelReasonDialog
import app.ui.fragments.UpdateProfileFragment
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.ReferActivity

class ActivityClickListener2(
    private val instance: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity: AddUpdatePatientActivity = instance as AddUpdatePatientActivity
                // The OTP is sent with request code 2008 only when the bar exists and reports
                // itself filled. Otherwise a long toast asks for a valid OTP and nothing is sent.
                if (activity.otpBar != null && activity.otpBar?.isOtpFilled() == true) {
                    val otp = activity.otpBar?.getOTP() ?: ""
                    activity.sendOtp(2008, otp)
                } else {
                    CommonUtils.showLongToast(
                        activity,
                        activity.getString(R.string.enter_valid_otp)
                    )
                }
            }
            1 -> {
                val activity: HomeScreenActivity = instance as HomeScreenActivity
                // The load runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed mid-load.
                activity.lifecycleScope.launch { HomeLoadCoroutine(activity).run() }
            }
            2 -> {
                val baseActivity: ReferActivity = instance as ReferActivity

                val msg = baseActivity.getString(
                    R.string.referral_send_msg, baseActivity.signUpPoints,
                    baseActivity.viewBinding.fifthLabel.text.toString(),
                    baseActivity.referralCode
                )
                // If no clipboard service is returned, nothing is copied but the toast is still
                // shown.
                val clipboard = baseActivity.getSystemService<ClipboardManager>()
                val clip = ClipData.newPlainText("Text Copied", msg)
                clipboard?.setPrimaryClip(clip)
                baseActivity.showToast("Copied code to clipboard")
            }
            3 -> {
                val dialog: CancelReasonDialog = instance as CancelReasonDialog
                dialog.dismiss()
            }
            4 -> {
                val fragment: UpdateProfileFragment = instance as UpdateProfileFragment
                fragment.updateGenderSelection(v.id)
            }
            else -> {
                val fragmentImpl: ReportTutorialFragment = instance as ReportTutorialFragment
                // Steps back one page but never below page 0, so on page 0 the click does nothing.
                if (fragmentImpl.currentPage > 0) {
                    fragmentImpl.currentPage -= 1
                    fragmentImpl.viewModel.showPageLabel(fragmentImpl.currentPage)
                }
            }
        }
    }
}
