/*
 * Routes a click to one of three actions chosen by the kind given at construction, casting the
 * stored target to the type that kind expects. Kind 0 dismisses the ASCVD dialog and reports true.
 * Kind 1 saves wellness details. Any other kind hides the trends dropdown and opens a date picker.
 */
package app.questions

import android.view.View
import app.ui.listeners.DatePickerDialog2
import java.util.Calendar

/**
 * A target that does not match the type its kind expects fails the cast when the click happens.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Continue button of the ASCVD dialog
            0 -> (target as AscvdDialogFragment).apply { dismiss(); onResult(true) }
            1 -> (target as zalberen.com.zalberen.ui.activities.WellnessDetailsActivity).saveWellness()
            else -> (target as app.booktest.ReportTrendsFragment).apply fragment@{
                hideDropDown()
                DatePickerDialog2().apply {
                    // The picker runs from the helper's minimum year up to the current calendar
                    // year.
                    minYear = app.helpers.DateTimeUtils.getMinimumYear()
                    maxYear = Calendar.getInstance().get(Calendar.YEAR)
                    onDateSetListener = app.booktest.ToDateSetListener(this@fragment, this)
                }.show(requireActivity().supportFragmentManager, "")
            }
        }
    }
}
