/*
 * Handles a date picked for ReportTrendsFragment and sets the start of its range. It labels the
 * picked month and year, records the year, and stores minCalendar. The view model's startDate is
 * always the first of the picked month. If the new start lies after the current end, the end is
 * cleared. When an end date remains, trends are loaded only if DateTimeUtils.isWithinMonthRange
 * accepts the two calendars; otherwise a snackbar is shown and the end is cleared. This forces the
 * user to pick the end date again.
 */
package app.booktest

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.R
import java.util.Calendar
import java.util.Locale

class ToDateSetListener(
    val owner: ReportTrendsFragment,
    val holder: DatePickerDialog2
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        owner.binding!!.run {
            dateView.tvStartDate.text =
                String.format(Locale.getDefault(), "%s - %d", holder.monthNames[month], year)
        }
        owner.startYear = year
        val monthNew = month + 1
        owner.minCalendar = Calendar.getInstance()
        owner.minCalendar?.set(year, month, day)
        // The picked day is ignored here; for example, month index 0 gives a string ending in
        // "-01-01".
        owner.reportsViewModel.startDate = String.format(
            Locale.getDefault(),
            "%d-%s-%s",
            year,
            if (monthNew < 10) "0$monthNew" else monthNew,
            "01"
        )

        // after returns false when maxCalendar is null, so with no end date chosen, only the new
        // start is stored.
        if (owner.minCalendar?.after(owner.maxCalendar) == true) {
            CommonUtils.showShortToast(
                holder,
                holder.getString(R.string.msg_select_valid_to_date)
            )
            owner.reportsViewModel.endDate = null
            owner.maxCalendar = null
            owner.binding!!.dateView.tvEndDate.text=holder.getString(R.string.to_date)
        }

        // endDate is null here either because no end date was chosen or because the check above
        // just cleared it, in which case nothing loads.
        if (owner.reportsViewModel.endDate?.isNotEmpty() == true) {
            if (DateTimeUtils.isWithinMonthRange(
                    owner.minCalendar,
                    owner.maxCalendar
                )
            ) {
                owner.loadTrends()
            } else {
                owner.binding!!.let {
                    CommonUtils.showSnackbar(
                        it.root,
                        holder.getString(
                            R.string.date_range_should_be_within_2_years
                        )
                    )
                }

                // Clearing the end value, the calendar and the label together keeps the view
                // model, the fragment state and the screen in agreement after a rejected range.
                owner.reportsViewModel.endDate = null
                owner.maxCalendar = null
                owner.binding!!.dateView.tvEndDate.text=holder.getString(R.string.to_date)
            }
        }
    }
}
