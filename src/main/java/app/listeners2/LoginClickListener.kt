/*
 * Handles two clicks chosen by branch. Branch 0 checks the typed mobile number on the password
 * login screen and opens LoginActivity for a result, carrying the number. Any other branch hides
 * the keyboard and opens the relation dialog on the family member edit screen.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.helpers.hideKeyboard
import zalberen.com.zalberen.ui.activities.LoginActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import app.ui.fragments.EditFamilyMemberFragment

class LoginClickListener(private val target: Any, private val branch: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> (target as LoginWithPassword).run {
                // The input is trimmed for both the check and the stored value, so both see the
                // same number; an invalid number makes the click do nothing.
                if (validateMobile(binding.sectionTop.input.text.toString().trim())) {
                    // Reuses the screen's own launch extras when present, so mobileNo is added to
                    // them; otherwise a fresh bundle is used.
                    val bundle = intent.extras ?: Bundle()
                    bundle.putString(
                        "mobileNo",
                        binding.sectionTop.input.text.toString().trim()
                    )
                    // The result comes back through resultLauncher on this screen.
                    startActivityWithResult(
                        activity = this@run,
                        cls = LoginActivity::class.java,
                        bundle = bundle,
                        launcher = resultLauncher
                    )
                }

            }
            else -> (target as EditFamilyMemberFragment).run {
                        hideKeyboard()
                        showRelationDialog()

            }
        }
    }
}
