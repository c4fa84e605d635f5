/*
 * Handles two clicks chosen by type. With 0 it opens a date picker for a wellness screen, seeded
 * from the given Calendar, and hands the picked date to WellnessDateSetListener along with that
 * calendar and the text view to update. Any other value flips a notification's expanded state,
 * redraws its row and reports a mark-as-read action to the adapter. The three constructor
 * arguments are cast per branch, so they must match the chosen type.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.notifications2.NotificationActionType
import app.notifications2.NotificationAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity
import java.util.Calendar
import java.util.Date

class DateAndActionClickListener(
    private val type: Int,
    private val target: Any,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                val activity = target as WellnessDetailsActivity
                val calendar: Calendar = second as Calendar
                val textView = third as TextView
                // Calendar.MONTH is zero-based, the same as the month DatePickerDialog expects, so
                // March passes through as 2 with no adjustment.
                DatePickerDialog(
                    activity,
                    WellnessDateSetListener(calendar, activity, textView),
                    calendar
                        .get(Calendar.YEAR),
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                    .apply {
                        // Capping the picker at the current time keeps future days from being
                        // chosen.
                        datePicker.maxDate = Date().time
                        show()
                        // Buttons are looked up after show() because the dialog creates them only
                        // when shown, and getButton returns null before that.
                        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.colorPrimaryDark
                            )
                        )
                        getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.colorPrimaryDark
                            )
                        )
                    }
            }

            else -> {
                val notificationItem = target as NotificationItem
                val adapter = second as NotificationAdapter
                val holder = third as NotificationAdapter.NotificationViewHolder

                notificationItem.isExpand = notificationItem.isExpand.not()
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                // The action is reported on every click, whether the row is being expanded or
                // collapsed.
                adapter.onItemClick(
                    notificationItem,
                    NotificationActionType.MARK_AS_READ,
                    holder.absoluteAdapterPosition
                )
            }
        }
    }
}
