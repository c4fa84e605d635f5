/*
 * Handles a swipe on a notification. The item is taken out of the adapter at once and recorded as
 * pending, and a five-second undo snackbar appears. Its button restores the item through
 * UndoDeleteListener2, and its dismissal goes to SnackbarCallback.
 */
package notifications

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationsFragmentBinding
import app.notifications.ui.SwipeDeleteCallback
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R

class SwipeToDeleteCallback(
    private val fragment: NotificationsFragment,
    context: Context,
) : SwipeDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        val position = viewHolder.absoluteAdapterPosition

        // Any earlier delayed job is cancelled so that only the latest swipe's timer runs; the job
        // is reassigned below.
        fragment.loadJob?.cancel()
        val adapter = fragment.viewModel.adapter
        // The item is read before removal so that the undo listener gets this same object. An item
        // with a null id is still removed but never enters pendingIds.
        val item = adapter.notifications[position]
        val id = item.id
        if (id != null) {
            adapter.pendingIds.add(id)
        }
        val deletedItem = adapter.notifications.removeAt(position)
        adapter.notifyItemRemoved(position)
        // The removed item joins selectedItems, and undo takes it out again.
        adapter.selectedItems.add(deletedItem)

        fragment.loadJob = fragment.lifecycleScope.launch { delayedRefresh(fragment) }
        val undoDeleteListener = UndoDeleteListener2(adapter, item, position, fragment)
        val snackbar = Snackbar.make(
            (fragment.binding as NotificationsFragmentBinding).rootLayout,
            fragment.getString(R.string.notification_deleted),
            5000
        )
        snackbar.setAction(R.string.undo, undoDeleteListener)

        snackbar.addCallback(SnackbarCallback(fragment))
        (snackbar.view.findViewById<View>(R.id.snackbar_action) as TextView).setAllCaps(false)
        snackbar.show()
    }
}
