/*
 * Ends a patient search when the keyboard's Done action fires. It hides the patient list, closes
 * the keyboard and resets the name field's drawables with true.
 */
package reports.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.helpers.hide
import app.helpers.setSearchDrawables
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class SearchEditorActionListener(
    private val activity: ReportsActivityNew
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.inPatientList.root.hide()
            activity.hideSoftKeyboard()
            activity.binding.edtPatientName.setSearchDrawables(true)
            // Returning true marks Done as consumed. Every other action returns false, so the
            // default handling still runs.
            true
        } else {
            false
        }
    }
}
