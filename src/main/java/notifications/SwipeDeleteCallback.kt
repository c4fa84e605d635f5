/*
 * Removes a swiped notification from the adapter at once and records its id as pending. It then
 * restarts the fragment's delayed sender job and offers undo through a snackbar.
 */
package notifications

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.databinding.NotificationsFragmentBinding
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import app.notifications.ui.SwipeDeleteCallback as BaseSwipeCallback

class SwipeDeleteCallback(
    private val fragment: NotificationsFragment2,
    context: Context
) : BaseSwipeCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read before the item is removed from notifications.
        val position = viewHolder.absoluteAdapterPosition
        // Only one delayed sender is kept: each swipe cancels the previous one before starting a
        // new one below.
        fragment.loadJob?.cancel()
        fragment.viewModel.sectionOne.run {
            // item and notification are the same object, read just before removal.
            val item = notifications[position]
            val notification = notifications.removeAt(position)
            notifyItemRemoved(position)
            selectedItems.add(notification)
            // A notification without an id is removed from the list but not added to pendingIds.
            item.id?.let { pendingIds.add(it) }
            // Stored in fragment.loadJob so the next swipe or request code 11 can cancel it.
            fragment.loadJob = fragment.lifecycleScope.launch { delayedEventSender(fragment) }
            val snackbar = Snackbar.make(
                (fragment.binding!! as NotificationsFragmentBinding).rootLayout,
                fragment.getString(R.string.notification_deleted),
                5000
            )
            // The undo listener receives the adapter, the removed item and its former position.
            snackbar.setAction(R.string.undo, UndoDeleteListener2(this, item, position, fragment))
            val callback = SnackbarCallback(fragment)
            snackbar.addCallback(callback)
            snackbar.view.findViewById<TextView>(R.id.snackbar_action).isAllCaps = false
            snackbar.show()
        }
    }
}
