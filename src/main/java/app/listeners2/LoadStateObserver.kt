/*
 * Turns connectivity states into activity reactions, using wasDisconnected so that each loss and
 * each recovery is reported once. For example, the states 1, 2, 0 call onPermissionDenied once and
 * then onPermissionGranted once.
 */
package app.listeners2

import base.BaseActivity
import app.helpers.launchWhenResumed
import app.network.ConnectivityState

class LoadStateObserver(val owner: BaseActivity) : (ConnectivityState?) -> Unit {
    override fun invoke(state: ConnectivityState?) {
        // A null state is ignored, and the branches depend on the enum's declaration order.
        state?.let {
            // The first state restores the connection, the next two mark it as lost
            when (it.ordinal) {
                0 -> {
                    // Dismiss is skipped when the no-network fragment is absent or not added.
                    owner.noNetworkFragment?.takeIf { it.isAdded }?.dismiss()
                    if (owner.wasDisconnected) {
                        owner.wasDisconnected = false
                        owner.onPermissionGranted()
                    }
                }

                1, 2 -> {
                    if (owner.isBackEnabled) {
                        // The session check is queued to run once the activity is resumed, and
                        // only when back is enabled.
                        owner.launchWhenResumed { SessionCheckTask(owner).execute() }
                    }
                    if (!owner.wasDisconnected) {
                        owner.onPermissionDenied()
                    }
                    owner.wasDisconnected = true
                }
            }
        }
    }
}
