/*
 * Reverses one swipe deletion when the snackbar's undo button is clicked. The item leaves
 * selectedItems and pendingIds, and hasChanges is set, so SnackbarCallback then skips setting
 * isRefreshing.
 */
package notifications

import android.view.View
import app.notifications2.NotificationAdapter
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import app.databinding.NotificationsFragmentBinding

/**
 * Puts a deleted notification back at its former position.
 */
class UndoDeleteListener2(
    private val adapter: NotificationAdapter,
    private val item: NotificationItem,
    private val position: Int,
    private val fragment: NotificationFragment<*>,
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.notifications.add(position, item)
        adapter.notifyItemInserted(position)
        adapter.selectedItems.remove(item)
        // Only a restore at index 0 scrolls the list to the top, so that the item shows.
        if (position == 0) {
            (fragment.binding as NotificationsFragmentBinding).notificationsList.scrollToPosition(0)
        }
        adapter.pendingIds.remove(item.id)
        fragment.viewModel.hasChanges = true
    }
}
