/*
 * When the patient field gains focus, it becomes focusable with a visible cursor, gets the
 * activity's patientNameWatcher and shows the patient list. Losing focus does nothing.
 */
package reports.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.helpers.setSearchDrawables
import app.helpers.showView
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class EditTextFocusListener(
    private val editText: AppCompatEditText,
    private val activity: ReportsActivityNew
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            editText.isFocusable = true
            editText.isCursorVisible = true

            editText.addTextChangedListener(activity.patientNameWatcher)
            activity.binding.inPatientList.root.showView()
            // Only an empty field switches to setSearchDrawables(false). A field that already
            // holds text keeps its current drawables.
            if (editText.text.isNullOrEmpty()) {
                editText.setSearchDrawables(false)
            }
        }
    }
}
