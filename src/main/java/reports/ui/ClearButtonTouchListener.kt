/*
 * Reacts to touches on the patient search field. Any touch shows the patient list. A finger lifted
 * over the field's end drawable empties the field, clears the view model's title and patient, and
 * reloads reports from page 1.
 */
package reports.ui

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.helpers.showView
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class ClearButtonTouchListener(
    private val editText: AppCompatEditText,
    private val activity: ReportsActivityNew
) : View.OnTouchListener {

    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        activity.binding.inPatientList.root.showView()
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // drawable. It is null when none is set, and then no touch clears anything.
            val drawableEnd = editText.compoundDrawables[2]

            if (drawableEnd != null) {
                val bounds = drawableEnd.bounds
                // Touch landed on the end (clear) drawable
                if (event.x.toInt() >= (editText.width - editText.paddingEnd - bounds.width())) {
                    // Clears the patient filter (its id, held as the title) before reloading from
                    // page 1.
                    editText.setText("")
                    activity.labReportViewModel.title.value = ""
                    activity.labReportViewModel.patient = null

                    activity.loadReports(1)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's own touch handling still
        // runs.
        return false
    }
}
