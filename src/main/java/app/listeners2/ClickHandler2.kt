/*
 * Serves clicks for several screens from one listener. The type code picks the class the target is
 * cast to and the action taken. Codes 0 to 4 send an OTP, open the profile, share a referral,
 * dismiss a dialog or change the gender selection. Any other code pages a tutorial. A target that
 * does not match its code throws on the cast.
 */
package app.listeners2

import android.view.View
import app.helpers.AppPreferences
import app.helpers.CommonUtils
import tutorial.HomeTutorialFragment
import app.ui.fragments.CancelReasonDialog
import app.ui.fragments.UpdateProfileFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.ProfileActivity
import zalberen.com.zalberen.ui.activities.ReferActivity

class ClickHandler2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as AddUpdatePatientActivity).apply {
                // An input that is null, empty or not exactly 10 characters only shows a toast. A
                // valid one becomes the view model's search text before sendOtp runs.
                idInput?.text?.toString().let {
                    if (it.isNullOrEmpty() || it.length != 10) {
                        CommonUtils.showLongToast(this@apply, getString(R.string.enter_valid_number))
                    } else {
                        viewModel.apply { searchText = it }
                        sendOtp()
                    }
                }
            }

            1 -> (target as HomeScreenActivity).apply {
                if (requireLogin()) startActivityWithAnim(ProfileActivity::class.java, animType = 12)
            }

            2 -> (target as ReferActivity).apply {
                shareReferralMessage(null, referralCode)
            }

            3 -> (target as CancelReasonDialog).apply {
                dismiss()
            }

            4 -> (target as UpdateProfileFragment).apply {
                // The clicked view's id is passed on, so the view must not be null.
                updateGenderSelection(view!!.getId())
            }

            else -> (target as HomeTutorialFragment).apply {
                // With zero-based pages, page 2 of a 3-page tutorial gives 2 + 1 == 3. That marks
                // the tutorial done and goes back; any earlier page advances by one and shows its
                // label.
                if (currentPage + 1 == viewModel.pageCount) {
                    // Creates the shared preferences instance if none exists yet, before the flag
                    // is written.
                    AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
                    AppPreferences.putBoolean(
                        "is_home_tutorial_completed",
                        true
                    )
                    activity?.onBackPressed()
                } else {
                    currentPage++
                    viewModel.showPageLabel(currentPage)
                }
            }
        }
    }
}
