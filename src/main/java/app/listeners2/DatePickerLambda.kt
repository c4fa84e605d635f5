/*
 * Handles a date request from a parameter row on the order review screen. When isSlotEditable() is
 * true it shows the restriction dialog instead. Otherwise it opens a date picker limited to a
 * window of past days, and LmpDatePickerListener receives the chosen date along with the row
 * position and adapter.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import java.util.Calendar
import app.ui.ParametersAdapter2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class DatePickerLambda(val activity: ReviewMyOrderActivity) : (Int, Int, Int, ParametersAdapter2) -> Unit {
    override fun invoke(mMinimumLmpDays: Int, mMaximumLmpDays: Int, position: Int, adapter: ParametersAdapter2) {

        if (activity.isSlotEditable()) {
            ReviewMyOrderActivity.showTrackingRestrictionDialog(activity)
        } else {
            activity.hideSoftKeyboard()
            val minCalendar: Calendar
            val maxCalendar: Calendar
            // The two day counts may arrive in either order, and the larger one always sets the
            // earliest date; for example, 7 and 30 give a window from 30 days ago to 7 days ago,
            // and equal counts allow a single day.
            if (mMinimumLmpDays < mMaximumLmpDays) {
                minCalendar = Calendar.getInstance()
                minCalendar.add(Calendar.DAY_OF_YEAR, -mMaximumLmpDays)
                maxCalendar = Calendar.getInstance()
                maxCalendar.add(Calendar.DAY_OF_YEAR, -mMinimumLmpDays)
            } else {
                minCalendar = Calendar.getInstance()
                minCalendar.add(Calendar.DAY_OF_YEAR, -mMinimumLmpDays)
                maxCalendar = Calendar.getInstance()
                maxCalendar.add(Calendar.DAY_OF_YEAR, -mMaximumLmpDays)
            }

            val lmpDatePickerListener =
                LmpDatePickerListener(adapter, position, activity)
            // The picker opens on the earliest allowed date.
            val datePickerDialog = DatePickerDialog(
                activity,
                lmpDatePickerListener,
                minCalendar[Calendar.YEAR],
                minCalendar[Calendar.MONTH],
                (minCalendar[Calendar.DAY_OF_MONTH])
            )
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis
            datePickerDialog.show()
            // The dialog's buttons exist only after show(), so recoloring must follow it.
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
            datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
        }
    }

}
