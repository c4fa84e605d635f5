/*
 * Submits the phlebo rating form. It copies the rating bar value and comment text from the views
 * into the notification's final fields at click time, not from the temporary fields. It then marks
 * the notification read, reports a PHLEBO_RATING click with the row position, and redraws the row.
 */
package app.notifications2

import android.view.View
import zalberen.com.zalberen.network.response.notifications.NotificationItem

internal class PhleboSubmitClickListener(
    val notification: NotificationItem,
    val holder: NotificationAdapter.NotificationViewHolder,
    val adapter: NotificationAdapter,
): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.icPhleboRating.run {
            notification.phleboRating = rbPhleboRating.rating
            notification.phleboComments = etComments.text.toString()
        }
        notification.isRead = 1
        adapter.onItemClick(
            notification,
            NotificationActionType.PHLEBO_RATING,
            holder.absoluteAdapterPosition
        )
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
