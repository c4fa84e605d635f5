/*
 * Handles a date picked in a picker for LabReportTrendsFragment and sets that fragment's
 * end-of-range state. It labels the picked month and year, stores the picked date as endCalendar,
 * and stores toDate as the last day of that month. A start date that falls after the new end is
 * cleared. The fragment reloads reports only if a from date is still set afterwards.
 */
package app.booktest

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.CommonUtils
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.R
import java.util.Calendar
import java.util.Locale

class FromDateSetListener(
    val owner: LabReportTrendsFragment,
    val holder: DatePickerDialog2
) : DatePickerDialog.OnDateSetListener {


    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The label shows the month name taken from the dialog's monthNames array, indexed by the
        // picker's 0-based month.
        owner.binding!!.run {
            filterBinding.tvToDate.text =
                String.format(Locale.getDefault(), "%s - %d", holder.monthNames[month], year)
        }

        // The picker's month is 0-based; for example, index 1 becomes 2 and is padded to "02" in
        // the date string.
        val monthNew = month + 1
        owner.endCalendar = Calendar.getInstance()
        owner.endCalendar?.set(year, month, day)
        // The day part comes from getActualMaximum rather than the picked day, so any pick within
        // a month yields that month's last day.
        owner.toDate = String.format(
            Locale.getDefault(),
            "%d-%s-%s",
            year,
            if (monthNew < 10) "0$monthNew" else monthNew,
            owner.endCalendar?.getActualMaximum(Calendar.DAY_OF_MONTH)
        )

        // Calendar.after returns false for a null argument, so this check does nothing while no
        // start date is set.
        if (owner.startCalendar?.after(owner.endCalendar) == true) {
            CommonUtils.showShortToast(
                holder,
                holder.getString(R.string.msg_select_valid_from_date)
            )
            owner.fromDate = null
            owner.startCalendar = null
            owner.binding!!.filterBinding.tvFromDate.text=holder.getString(R.string.from_date)
        }
        // This is false both when no from date was ever chosen and when it was just cleared above,
        // so the list reloads only with a valid range.
        if (owner.fromDate?.isNotEmpty() == true) {
            owner.loadReports(1)
        }

    }
}
