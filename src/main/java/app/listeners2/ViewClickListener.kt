/*
 * Routes clicks for several screens by id, casting target to the type each branch needs. Id 0 goes
 * back from the approach screen, and id 1 runs a detail fragment's action and then dismisses it.
 * Id 2 dismisses a clearable input fragment and reports the cancellation. Any other id checks a
 * corporate email on the signup fragment.
 */
package app.listeners2

import android.text.TextUtils
import android.view.View
import app.helpers.CommonUtils
import app.signup.BoardingSignupFragment
import app.ui.fragments.ClearableInputFragment
import addons.ApproachDetailFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.HowToApproachActivity

class ViewClickListener(
    val target: Any,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                goBack(target as HowToApproachActivity)
            }

            1 -> {
                target as ApproachDetailFragment
                target.onAction()
                target.dismiss()
            }

            2 -> {
                target as ClearableInputFragment
                target.dismiss()
                target.onCancelled()
            }

            else -> {
                validateCorporateEmail(target as BoardingSignupFragment)
            }
        }
    }

    private fun validateCorporateEmail(fragment: BoardingSignupFragment) {
        if (fragment.binding!!.secondTextView?.isSelected == true) {
            val email =
                fragment.binding!!.firstEditText?.text?.toString()?.trim()
            if (email != null) {
                if (TextUtils.isEmpty(email)) {
                    CommonUtils.showShortToast(
                        fragment,
                        fragment.resources.getString(R.string.label_enter_email)
                    )
                    return
                }
                if (!CommonUtils.isValidEmail(email)) {
                    CommonUtils.showShortToast(
                        fragment,
                        fragment.resources.getString(R.string.please_enter_valid_email)
                    )
                    return
                }
                val domain = email.split("@")[1]
                fragment.mCorporateHandler.validateCorporate(domain)
            }
        }
    }

    private fun goBack(activity: HowToApproachActivity) {
        activity.onBackPressed()
    }
}
