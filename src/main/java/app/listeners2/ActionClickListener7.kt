/*
 * Routes a view click by the integer type fixed at construction: 0 opens a platform date picker
 * for AddUpdatePatientActivity starting at today, 1 dismisses a ScheduleSlotBottomFragment, and
 * any other value opens DatePickerDialog2 for ReportsActivityNew, limited by year. The owner is
 * stored as Any and cast on every click, so a type paired with the wrong owner throws
 * ClassCastException at click time.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import app.helpers.DateTimeUtils
import app.helpers.DatePickerListener
import app.helpers.hideKeyboard
import app.ui.fragments.ScheduleSlotBottomFragment
import app.ui.listeners.DatePickerDialog2
import java.util.Calendar
import java.util.Date
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import reports.ui.DateSetListener

class ActionClickListener7(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // The keyboard is hidden before the dialog opens, and a picked date is handed to
            // PatientDateSelectAction through DatePickerListener.
            0 -> (owner as AddUpdatePatientActivity).let { activity ->
                activity.hideKeyboard()
                val context = v.context
                // Days before today cannot be picked
                val minDate: Date? = Calendar.getInstance().time
                val today = Calendar.getInstance()
                val dialog = DatePickerDialog(
                    context,
                    DatePickerListener(PatientDateSelectAction(activity)),
                    today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH)
                )
                val minCalendar = Calendar.getInstance()
                // minDate holds the current time here, so the picker's lower bound becomes this
                // moment in milliseconds.
                if (minDate != null) {
                    minCalendar.time = minDate
                    dialog.datePicker.minDate = minCalendar.timeInMillis
                }
                dialog.show()
                // Tinting comes after show() because the dialog's buttons are created when it is
                // shown, and getButton returns null before that.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            }
            1 -> (owner as ScheduleSlotBottomFragment).dismiss()
            else -> (owner as ReportsActivityNew).apply {
                // Years run from DateTimeUtils.getMinimumYear() up to the current year, and
                // DateSetListener receives both the activity and the picker.
                DatePickerDialog2().let { picker ->
                    picker.minYear = DateTimeUtils.getMinimumYear()
                    picker.maxYear = Calendar.getInstance().get(Calendar.YEAR)
                    picker.onDateSetListener = DateSetListener(this, picker)
                    picker.show(supportFragmentManager, "")
                }
            }
        }
    }
}
