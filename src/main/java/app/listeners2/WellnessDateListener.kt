package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.helpers.DateTimeUtils
import java.util.Calendar
import zalberen.com.zalberen.ui.activities.WellnessRecordActivity

/**
 * Date picked on the wellness record screen: the screen's date becomes that day (kept as
 * yyyy-MM-dd, shown as dd-MM-yyyy) and its water intake is loaded for it.
 */
class WellnessDateListener(
    private val calendar: Calendar,
    private val activity: WellnessRecordActivity,
    private val dateView: TextView?
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based, like Calendar.MONTH.
        calendar.set(year, month, dayOfMonth)
        activity.date = DateTimeUtils.formatTimestamp(calendar.timeInMillis, "yyyy-MM-dd")
        dateView?.text = DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", activity.date, false)
        activity.loadWellness(activity.date)
    }
}
