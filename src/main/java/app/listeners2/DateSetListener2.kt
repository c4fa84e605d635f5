/*
 * Handles an end-date pick for either the orders screen or the report trends screen; actionId
 * chooses which, and target is cast to that screen. Both branches show the month name and year,
 * store the picked day as a Calendar, and build an end-date string fixed to the last day of the
 * picked month. If a start calendar already chosen falls after the new end, the start is cleared
 * with a toast. If a start date is still set after that, the range is checked, and either the data
 * reloads or the start is cleared with a snackbar.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.ui.listeners.DatePickerDialog2
import app.booktest.ReportTrendsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import java.util.Calendar
import java.util.Locale

class DateSetListener2(private val target: Any, private val datePickerDialog: DatePickerDialog2, private val actionId: Int): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        when(actionId) {
            0 -> {
                val activity = target as MyOrdersActivity
                // Calendar months are zero-based, so the month is shifted by one for the text date
                // and padded to two digits: month index 2 gives 03.
                val nextMonth = monthOfYear + 1
                activity.binding.sortState.toDate.text =
                    String.format(Locale.getDefault(), "%s - %d", datePickerDialog.monthNames[monthOfYear], year)

                val c = Calendar.getInstance()
                // Only year, month and day are set; the time of day stays at the moment the pick
                // is handled.
                c[year, monthOfYear] = dayOfMonth

                activity.toCalendar = c
                // The day part is the picked month's last day, not the picked day: picking 10 Feb
                // 2024 gives 2024-02-29.
                activity.toDateText = String.format(Locale.getDefault(), "%d-%s-%s", year, if (nextMonth < 10) { "0$nextMonth" } else { "$nextMonth" }, activity.toCalendar?.getActualMaximum(Calendar.DATE).toString())
                if (activity.fromCalendar != null) {
                    // after compares full instants, so a start on the same day at a later time of
                    // day also counts as after.
                    if (activity.fromCalendar!!.after(activity.toCalendar)) {
                        CommonUtils.showShortToast(datePickerDialog, datePickerDialog.getString(R.string.msg_select_valid_from_date))
                        activity.fromDateText = null
                        activity.fromCalendar = null
                        activity.binding.sortState.fromDate.text = datePickerDialog.getString(R.string.from_date)
                    }
                }
                // This runs after the clear above, so a start that was just reset skips the range
                // check.
                if (activity.fromDateText != null && activity.fromDateText!!.isNotEmpty()) {
                    // An out-of-range pair clears only the start; the new end is kept.
                    if (DateTimeUtils.isWithinMonthRange(activity.fromCalendar, activity.toCalendar)) {
                        activity.checkDateRangeAndReload()
                    } else {
                        CommonUtils.showSnackbar(activity.binding.root, datePickerDialog.getString(R.string.date_range_should_be_within_2_years))
                        activity.fromDateText = null
                        activity.fromCalendar = null
                        activity.binding.sortState.fromDate.text = datePickerDialog.getString(R.string.from_date)
                    }
                }
            }
            else -> {
                // Any actionId other than 0 takes this branch, so it must be paired with a
                // ReportTrendsFragment target.
                val fragment = target as ReportTrendsFragment
                val nextMonth = monthOfYear + 1
                fragment.binding!!.filterBinding.dateText.text = String.format(Locale.getDefault(), "%s - %d", datePickerDialog.monthNames[monthOfYear], year)

                val c = Calendar.getInstance()
                c[year, monthOfYear] = dayOfMonth

                // Here the end is stored as maxCalendar, and the start is read from minCalendar
                // and the view model's startDate.
                val currentDate = Calendar.getInstance()
                currentDate[year, monthOfYear] = dayOfMonth
                fragment.maxCalendar = currentDate
                // This uses the same last-day-of-month rule as the orders branch: picking 5 Nov
                // 2023 gives 2023-11-30.
                fragment.reportsViewModel.endDate = String.format(Locale.getDefault(), "%d-%s-%s", year, if (nextMonth < 10) { "0$nextMonth" } else { "$nextMonth" }, c.getActualMaximum(Calendar.DATE).toString())
                if (fragment.minCalendar != null) {
                    if (fragment.minCalendar!!.after(fragment.maxCalendar)) {
                        CommonUtils.showShortToast(datePickerDialog, datePickerDialog.getString(R.string.msg_select_valid_from_date))
                        fragment.reportsViewModel.startDate = null
                        fragment.minCalendar = null
                        fragment.binding!!.filterBinding.fromDateLabel.text = datePickerDialog.getString(R.string.from_date)
                    }
                }
                // A valid range reloads through loadTrends; otherwise the start and its label are
                // reset, as in the orders branch.
                if (fragment.reportsViewModel.startDate != null && fragment.reportsViewModel.startDate!!.isNotEmpty()) {
                    if (DateTimeUtils.isWithinMonthRange(fragment.minCalendar, fragment.maxCalendar)) {
                        fragment.loadTrends()
                    } else {
                        CommonUtils.showSnackbar(fragment.binding!!.root, datePickerDialog.getString(R.string.date_range_should_be_within_2_years))
                        fragment.reportsViewModel.startDate = null
                        fragment.minCalendar = null
                        fragment.binding!!.filterBinding.fromDateLabel?.text = datePickerDialog.getString(R.string.from_date)
                    }
                }
            }
        }
    }
}
