/*
 * One click listener serves three owners, and kind picks which one.
 */
package app.listeners2

import android.view.View
import app.ui.CartTestAdapter
import app.ui.fragments.TestDocumentsAlertFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Kind 0 clicks the relation field of AddUpdatePatientActivity, kind 1 asks CartTestAdapter to
 * remove, and any other kind closes TestDocumentsAlertFragment; owner must match kind, or the cast
 * throws ClassCastException.
 */
class ConsentClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = owner as AddUpdatePatientActivity
                activity.relationEditText?.performClick()
            }
            1 -> {
                val adapter = owner as CartTestAdapter
                adapter.onRemoveClick()
            }
            else -> {
                val dialog = owner as TestDocumentsAlertFragment
                // The fragment is dismissed before its onDismiss callback runs.
                dialog.dismiss()
                dialog.onDismiss.invoke()
            }
        }
    }
}
