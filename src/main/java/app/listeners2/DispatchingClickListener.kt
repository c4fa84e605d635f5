/*
 * Routes clicks from three unrelated screens through one listener: kind picks the branch, and
 * owner, data and holder are cast to the types that branch expects. Kind 0 opens a date picker for
 * WellnessRecordActivity, kind 1 toggles a selection in PaymentMethodAdapter, and any other kind
 * reports an image click to NotificationAdapter. Arguments that don't match the kind throw
 * ClassCastException at the cast.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notifications2.NotificationActionType
import app.notifications2.NotificationAdapter
import app.ui.PaymentMethodAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.PaymentMethodType
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import zalberen.com.zalberen.ui.activities.WellnessRecordActivity
import java.util.Calendar
import java.util.Date

class DispatchingClickListener(private val kind: Int, private val owner: Any, private val data: Any, private val holder: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = owner as WellnessRecordActivity
                val startCalendar = data as Calendar
                val dateView = holder as TextView
                // The picker opens on the date held in startCalendar, and WellnessDateListener
                // gets the same calendar, activity and TextView.
                val datePickerDialog = DatePickerDialog(
                    activity, WellnessDateListener(startCalendar, activity, dateView),
                    startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // maxDate is the current time, so no future day can be picked.
                datePickerDialog.datePicker.maxDate = Date().time
                datePickerDialog.show()
                // A dialog's buttons exist only after show(), so the coloring has to follow it.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
            }
            1 -> {
                val holder = owner as PaymentMethodAdapter.PaymentViewHolder
                val adapter = data as PaymentMethodAdapter
                // In this branch holder carries the PaymentMethodType, and the local holder hides
                // that field, hence this.holder.
                val item = this.holder as PaymentMethodType
                if (holder.itemView.isEnabled) {
                    // The previously selected row is refreshed first. A click on a different row
                    // selects it, while a click on the selected row clears the selection and
                    // reports null; for example, with 2 selected, a click on 2 sets NO_POSITION.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    if (adapter.selectedPosition != holder.bindingAdapterPosition) {
                        adapter.selectedPosition = holder.bindingAdapterPosition
                        adapter.onSelectionChanged(item)
                    } else {
                        adapter.selectedPosition = RecyclerView.NO_POSITION
                        adapter.onSelectionChanged(null)
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
            else -> {
                val adapter = owner as NotificationAdapter
                val notification = data as NotificationItem
                val holder = holder as NotificationAdapter.NotificationViewHolder
                adapter.onItemClick(
                    notification,
                    NotificationActionType.IMAGE,
                    holder.bindingAdapterPosition
                )
            }
        }
    }
}
