/*
 * Sets the view model's isRefreshing to true when the snackbar closes other than through its
 * action button, unless hasChanges is already set.
 */
package notifications

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

internal class SnackbarCallback(private val fragment: NotificationFragment<*>) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event != DISMISS_EVENT_ACTION && !fragment.viewModel.hasChanges) {
            fragment.viewModel.isRefreshing.value = true
        }
    }
}
