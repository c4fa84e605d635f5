/*
 * Click listener that dispatches on actionId over three unrelated targets. Action 0 logs in from
 * the login screen using the mobile number and password. Action 1 opens the not-sure-for-test flow
 * from the home fragment. Any other value hides the keyboard and shows the relation dialog on the
 * family member edit fragment. The cast fails if target does not match its actionId.
 */
package app.listeners2

import android.view.View
import app.booktest.HomeFragment
import app.helpers.hideKeyboard
import app.ui.fragments.EditFamilyMemberFragment
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class LoginClickListener2(private val target: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(button: View) {
        when (actionId) {
            0 -> {
                val activity = target as LoginWithPassword
                activity.apply {
                    // Both inputs are trimmed, so surrounding spaces never reach the request, and
                    // the mobile number is also kept on the view model.
                    val mobile = binding.sectionTop.mobileInput.text.toString().trim()
                    val passwordText = binding.sectionTop.passwordInput.text.toString().trim()
                    loginViewModel.mobile = mobile
                    // The returned LiveData is observed with the activity as lifecycle owner, and
                    // each result is forwarded through ViewModelObserverForwarder.
                    loginViewModel.login(
                        LoginRequest(
                            password = passwordText,
                            loginType = "byMobileNumber",
                            phone = mobile
                        )
                    ).observe(this, ViewModelObserverForwarder(this))
                }
            }
            1 -> {
                val fragment = target as HomeFragment
                fragment.openNotSureForTest()
            }
            else -> {
                val fragment = target as EditFamilyMemberFragment
                fragment.hideKeyboard()
                fragment.showRelationDialog()
            }
        }
    }
}
