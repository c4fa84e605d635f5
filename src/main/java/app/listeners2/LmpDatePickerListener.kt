/*
 * Handles a date chosen for one row of ParametersAdapter2. It builds a Calendar from the picked
 * day and keeps it as yyyy-MM-dd in the activity's couponCode. It then writes the dd-MM-yyyy form
 * into that row's lmpDate and redraws only that row.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helpers.DateTimeUtils
import app.ui.ParametersAdapter2
import java.util.Calendar
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class LmpDatePickerListener(
    private val adapter: ParametersAdapter2,
    private val position: Int,
    private val activity: ReviewMyOrderActivity
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        ReviewMyOrderActivity.DEFAULT_STATE
        // Only year, month and day are set, so the time of day stays at the current time. The
        // month is zero-based in both DatePicker and Calendar, so it passes through unchanged.
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        DateTimeUtils.ordinalSuffixes
        activity.couponCode = DateTimeUtils.formatTimestamp(c.timeInMillis, "yyyy-MM-dd")
        adapter.parameters[position].lmpDate =
            activity.couponCode?.let {
                DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", it, false)
            }
        adapter.notifyItemChanged(position)
    }
}
