/*
 * Handles a date picked in the wellness screen. It stores the date as yyyy-MM-dd, shows it as
 * dd-MM-yyyy and reloads that day's data. Saving and food editing are enabled only when the picked
 * date is today.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.helpers.DateTimeUtils
import java.util.Calendar
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class WellnessDateSetListener(
    private val calendar: Calendar,
    private val activity: WellnessDetailsActivity,
    private val currentDateTextView: TextView?
): DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, as Calendar.MONTH expects, so it is set without
        // adjustment.
        calendar.run {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        // wellnessDate must be assigned here, before the display conversion, the data load and the
        // today check below all read it.
        activity.wellnessDate = DateTimeUtils.formatTimestamp(calendar.timeInMillis, "yyyy-MM-dd")
        currentDateTextView?.text = DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", activity.wellnessDate!!, false)

        activity.run {
            loadWellnessData(wellnessDate)
            // The check compares the stored string with getCurrentDate, so it depends on both
            // using the same format.
            isToday = wellnessDate == DateTimeUtils.getCurrentDate()
            // Both the save item and adapter editing follow isToday, so past dates become
            // read-only.
            saveMenuItem?.isVisible = isToday
            foodAdapter.enabled = isToday
            updateAdapter()
        }

    }
}
