/*
 * Handles the "from" date picked in the orders screen. It shows the month name and year, then
 * stores the picked Calendar and a dash-separated date string on the activity. It then checks this
 * against the stored "to" date. A from date later than the to date clears the to date and shows a
 * toast. If a to date is still set, the list reloads only when DateTimeUtils.isWithinMonthRange
 * accepts the pair; otherwise the to date is cleared and a snackbar is shown.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import app.ui.listeners.DatePickerDialog2
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils

class DateSetListener3(val activity: MyOrdersActivity, val container: DatePickerDialog2) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        activity.binding.sortState.fromDate.text =
            String.format(java.util.Locale.getDefault(), "%s - %d", container.monthNames[month], year)
        activity.selectedDateRangeIndex = year

        // For example, month 2 gives 3, which is written "03", and month 10 gives 11, written
        // without padding.
        val actualMonth = month + 1
        val cal = Calendar.getInstance()
        cal.set(year, month, day)
        activity.fromCalendar = cal

        val date: String = if (actualMonth < 10) {
            String.format(java.util.Locale.getDefault(), "%d-%s-%s", year, "0$actualMonth", "0$day")
        } else {
            String.format(java.util.Locale.getDefault(), "%d-%s-%s", year, actualMonth.toString(), "0$day")
        }
        activity.fromDateText = date

        val selectedFromDate = activity.fromCalendar
        val selectedToDate = activity.toCalendar

        // Calendar.after returns false for a null argument, so nothing is cleared when no to date
        // exists.
        if (selectedFromDate != null && selectedFromDate.after(selectedToDate)) {
            CommonUtils.showShortToast(container, container.getString(R.string.msg_select_valid_to_date))
            activity.toDateText = null
            activity.toCalendar = null
            activity.binding.sortState.toDate.text = container.getString(R.string.to_date)

        }

        // If the block above cleared the to date, this check is skipped.
        if (null != activity.toDateText && activity.toDateText!!.length > 0) {
            if (DateTimeUtils.isWithinMonthRange(
                    activity.fromCalendar,
                    activity.toCalendar
                )
            )
                activity.checkDateRangeAndReload()
            else {
                CommonUtils.showSnackbar(
                    activity.binding.root,
                    container.getString(R.string.date_range_should_be_within_2_years)
                )
                // Both the text and the Calendar are cleared, so the next to-date pick starts
                // over.
                activity.toDateText = null
                activity.toCalendar = null
                activity.binding.sortState.toDate.text = container.getString(R.string.to_date)
            }
        }
    }
}
