/*
 * Routes a click to one of four screens, picked by the branch number given at construction. Each
 * branch casts the target to the type it expects, so a target that does not match its branch
 * throws ClassCastException when clicked.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.ui.fragments.DeleteAccountPopup
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LoginActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * Branches 0, 1 and 2 each name one screen; any other value, negative ones included, falls to the
 * account-deletion popup branch.
 */
class ActionClickListener5(private val target: Any, private val branch: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> (target as AddUpdatePatientActivity).run {
                        submitPatientTypeDiscount()

            }
            1 -> (target as LoginActivity).run {
                        val bundle = Bundle().apply {
                            putString("webUrl", "https://www.diagnostics.example/term-of-use")
                            putString("screenTitle", getString(R.string.terms_and_conditions))
                        }
                        // The terms page address and the localized title travel to WebViewActivity
                        // in one bundle.
                        startActivityWithAnim(WebViewActivity::class.java, bundle)

            }
            2 -> (target as LplPersonalizedRecmView).run {
                        onAddToCartClicked.invoke(recommendationIndex)

            }
            else -> (target as DeleteAccountPopup).run {
                        // The dismiss is requested first, and the popup's own dismiss callback
                        // runs after it.
                        dismiss()
                        onDismissListener.invoke()

            }
        }
    }
}
