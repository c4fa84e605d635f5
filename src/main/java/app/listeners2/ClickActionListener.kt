/*
 * Handles clicks from several screens through one listener: actionId picks the branch, and target
 * is cast to the type that branch expects. The branches cover guest login or going back, adding a
 * test to the cart, expanding report remarks, selecting a text view, and OTP submission. A target
 * of the wrong type throws a ClassCastException when the click happens, not when the listener is
 * built.
 */
package app.listeners2

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.TestCartRepository
import app.ui.LabReportAdapter2
import app.ui.fragments.OtpFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.TestDetailsActivity
import zalberen.com.zalberen.ui.custom.LplOTPBar

internal class ClickActionListener(
    private val target: Any,
    private val actionId: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val loginWithPassword = target as LoginWithPassword
                // A guest who is already logged in just goes back with a slide transition, and any
                // pending dynamic link data is cleared. Otherwise a guest login starts.
                if (TestCartRepository.isGuestLoggedIn()) {
                    loginWithPassword.onBackPressedDispatcher.onBackPressed()
                    TestCartRepository.dynamicLinkData = null
                    loginWithPassword.overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                } else {
                    loginWithPassword.loginAsGuest()
                }
            }
            1 -> {
                val testDetailsActivity = target as TestDetailsActivity
                // While the details view model is still fetching, the click finishes the screen
                // with a result and skips adding to the cart.
                if (testDetailsActivity.mTestDetailsViewModel.isFetching) {
                    testDetailsActivity.finishWithResult()
                    return
                }
                testDetailsActivity.bookNow = false
                testDetailsActivity.addToCart(345)
            }
            2 -> {
                val holder = target as LabReportAdapter2.ReportViewHolder
                // Two max lines means the text is collapsed, so the click expands it to unlimited
                // lines. Any other value collapses it back to two lines with an end ellipsis.
                if (holder.binding.remarksText.maxLines == 2) {
                    holder.binding.remarksText.maxLines = Integer.MAX_VALUE
                    holder.binding.toggleText.text = "Read Less"
                } else {
                    holder.binding.remarksText.maxLines = 2
                    holder.binding.remarksText.ellipsize = TextUtils.TruncateAt.END
                    holder.binding.toggleText.text = "Read More"
                }
            }
            3 -> {
                val textView = target as AppCompatTextView
                textView.setSelected(true)
            }
            else -> {
                val fragment = target as OtpFragment
                val otpState = fragment.otpState
                // State 3 (a full OTP) submits the filled OTP with 2008 and disables verify; any
                // other state sends 2015 with no OTP.
                when (otpState) {
                    3 -> {
                        // If the bar is missing or not fully filled, a click in state 3 does
                        // nothing.
                        val otpBar = target.binding?.otpBar as LplOTPBar?
                        if (otpBar != null && otpBar.isOtpFilled()) {
                            target.onOtpAction.invoke(2008, (target.binding?.otpBar as LplOTPBar?)?.getOTP().toString())
                            target.binding?.verifyButton?.isEnabled = false
                        }
                    }
                    else -> {
                        target.onOtpAction.invoke(2015, "")
                    }
                }
            }
        }
    }

}
