/*
 * Sets the expand or collapse arrow once the message has been laid out, because lineCount is only
 * known after layout. The collapse arrow shows only when the item is expanded and runs past three
 * lines. The listener then removes itself, so it runs once.
 */
package app.notifications2

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.notifications.NotificationItem

internal class ExpandArrowLayoutListener(
    val holder: NotificationAdapter.NotificationViewHolder,
    val notification: NotificationItem,
    val messageView: AppCompatTextView,) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {


        holder.binding.imgExpand.setImageResource(
            if (notification.isExpand && messageView.lineCount > 3)
                R.drawable.ic_arrow_collapse
            else
                R.drawable.ic_arrow_expand
        )

        messageView.viewTreeObserver.removeOnGlobalLayoutListener(this)

    }
}
