/*
 * Applies a picked date to the wellness record screen. It stores the date as yyyy-MM-dd, shows it
 * as dd-MM-yyyy, and reloads the records for that day.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.helpers.DateTimeUtils
import zalberen.com.zalberen.ui.activities.WellnessRecordActivity
import java.util.Calendar

class DateSetListener(
    private val calendar: Calendar, private val activity: WellnessRecordActivity,
    private val dateView: TextView?
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month) // Month is 0-indexed
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // Formatting from the calendar, rather than from the raw arguments, turns the picker's
        // zero-based month into the usual number: month 2 becomes 03.
        val dateText = DateTimeUtils.formatTimestamp(calendar.timeInMillis, "yyyy-MM-dd")
        activity.date = dateText
        dateView?.text =
            DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", dateText, false)
        activity.loadWellness(activity.date)
    }

}
