/*
 * Runs checkCartPatient each time the activity reaches RESUMED and cancels that run when it drops
 * below RESUMED; the call suspends until the lifecycle is destroyed.
 */
package app.listeners2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import zalberen.com.zalberen.ui.activities.CartActivity

suspend fun loadCart(activity: CartActivity) =
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        checkCartPatient(activity)
    }
