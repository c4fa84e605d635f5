package reports.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import java.util.Calendar
import java.util.Locale

class DatePickerListener(private val activity: ReportsActivityNew, private val host: DatePickerDialog2): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        run {
            // monthOfYear is 0-based, so it indexes monthNames directly; the month number shown in
            // the to-date string is offset by one.
            activity.binding.dateView.toDate.text = String.format(Locale.getDefault(), "%s - %d", host.monthNames[monthOfYear],
                year
            )
            // Example: picking any day of February 2024 gives month 2 and toDateText "2024-02-29",
            // whatever day was tapped.
            val month = monthOfYear + 1
            // Calendar.set takes the 0-based month; the time of day stays at the current time.
            activity.toDate = Calendar.getInstance().also { it.set(year, monthOfYear, dayOfMonth) }
            // The to-date string (toDateText) always points at the last day of the selected month
            activity.toDateText =
                String.format(Locale.getDefault(), "%d-%s-%s", year,
                if (month < 10) "0$month" else month.toString(),
                ""+activity.toDate?.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
            // A from-date later than the new to-date is cleared along with fromDateText, which
            // also skips the reload below.
            if (activity.fromDate?.after(activity.toDate) == true)
            {
                CommonUtils.showShortToast(host,host.getString(R.string.msg_select_valid_from_date))
                activity.fromDateText = null
                activity.fromDate = null
                activity.binding.dateView.fromDate.text = host.getString(R.string.from_date)
            }
            // Reports reload only when fromDateText is non-empty; a failed range check resets
            // the from-date instead.
            if ((activity.fromDateText?.length ?: 0) > 0) {
                if (DateTimeUtils.isWithinMonthRange(activity.fromDate, activity.toDate)) {
                    activity.currentPage = 1
                    activity.loadReports(1)
                } else {
                    CommonUtils.showSnackbar(activity.binding.root,
                        host.getString(R.string.date_range_should_be_within_2_years))
                    activity.fromDateText = null
                    activity.fromDate = null
                    activity.binding.dateView.fromDate.text = host.getString(R.string.from_date)
                }
            }
        }
    }
}
