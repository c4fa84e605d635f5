/*
 * Applies a picked start date to the report trends fragment. It sets the label and filter year,
 * then stores the calendar and a zero-padded fromDate. An end date earlier than the new start is
 * dropped, and page one reloads only while an end date remains.
 */
package app.booktest

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.CommonUtils
import app.ui.listeners.DatePickerDialog2
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.R

class DatePickerListener(
    private val fragment: LabReportTrendsFragment,
    private val dialog: DatePickerDialog2
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        fragment.binding!!.dateRange.dateLabel.text = String.format(
            Locale.getDefault(),
            "%s - %d", dialog.monthNames[month], year)

        fragment.filterType = year

        val calendar = Calendar.getInstance()
        // Sets year, month and day on the current calendar, keeping the current time of day.
        calendar[year, month] = day

        fragment.run {
            startCalendar = calendar
            // The picker month is zero-based, so a picked month 2 with day 5 gives fromDate ending
            // in -03-05.
            val convertedMonth = month + 1

            val convertedDay = if (day < 10) "0$day" else "$day"
            fromDate = String.format(
                Locale.getDefault(), "%d-%s-%s",
                year, if (convertedMonth < 10) "0$convertedMonth" else "$convertedMonth", convertedDay
            )
        }

        val calendar2 = fragment.startCalendar
        // after() returns false for a null end calendar, so only a set end date earlier than the
        // start is cleared.
        if (calendar2 != null && calendar2.after(fragment.endCalendar)) {
            CommonUtils.showShortToast(dialog, dialog.getString(R.string.msg_select_valid_to_date))
            fragment.toDate = null
            fragment.endCalendar = null

            fragment.binding!!.dateRange.toDateLabel.text = dialog.getString(R.string.to_date)
        }

        if (!fragment.toDate.isNullOrEmpty()) {
            fragment.loadReports(page = 1)
        }
    }
}
