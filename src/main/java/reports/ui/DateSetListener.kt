/*
 * Handles a picked start date. It shows the month name and year in the from-date label and stores
 * the date on the activity as a Calendar and as year-month-day text. It then checks the date
 * against the chosen end date. An end date earlier than the new start, or a pair that fails
 * DateTimeUtils.isWithinMonthRange, clears the end date and resets its label. Otherwise reports
 * reload from page 1.
 */
package reports.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.DateTimeUtils
import app.helpers.showShortToast
import app.helpers.showSnackbar
import app.ui.listeners.DatePickerDialog2
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class DateSetListener(
    private val activity: ReportsActivityNew,
    private val dialog: DatePickerDialog2
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        val monthName = dialog.monthNames[month]
        activity.binding.dateView.fromDate.text = String.format(Locale.getDefault(), "%s - %d", monthName, year)
        activity.selectedReportIndex = year
        // DatePicker months are zero-based, so 0 for the first month becomes 1 in the text date.
        val selectedMonth = month + 1
        val calendar = Calendar.getInstance()
        // Calendar.set changes only year, month and day, so the current time of day stays in
        // fromDate and takes part in later comparisons.
        calendar.set(year, month, dayOfMonth)
        activity.fromDate = calendar

        // Month and day are zero-padded by hand: year 2024, month 2, day 5 gives 2024-03-05.
        activity.fromDateText = String.format(
            Locale.getDefault(),
            "%d-%s-%s",
            year,
            if (selectedMonth < 10) "0$selectedMonth" else selectedMonth.toString(),
            if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
        )
        // Calendar.after returns false for a null argument, so with no end date chosen nothing is
        // cleared here.
        if (activity.fromDate != null && activity.fromDate?.after(activity.toDate) == true) {
            dialog.showShortToast(dialog.getString(R.string.msg_select_valid_to_date))
            activity.toDateText = null
            activity.toDate = null
            activity.binding.dateView.toDate.text = dialog.getString(R.string.to_date)
        }

        // toDateText is cleared together with toDate, so after either reset nothing loads.
        if (activity.toDateText?.isNotEmpty() == true) {
            if (DateTimeUtils.isWithinMonthRange(activity.fromDate, activity.toDate)) {
                activity.currentPage = 1
                activity.loadReports(1)
            } else {
                showSnackbar(activity.binding.root, dialog.getString(R.string.date_range_should_be_within_2_years))
                activity.toDateText = null
                activity.toDate = null
                activity.binding.dateView.toDate.text = dialog.getString(R.string.to_date)
            }
        }
    }
}
