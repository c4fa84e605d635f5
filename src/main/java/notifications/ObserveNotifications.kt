/*
 * Collects the flow while the owner's lifecycle is at least the given state, and restarts on each
 * return to it. Every emitted value is handed to the fragment's handleResponse as a Result2.
 */
package notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun observeNotifications(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: NotificationsFragment,
) { owner.repeatOnLifecycle(state) { flow.collect(ObserveNotificationsEmitter(scope = this, fragment)) }
}

private class ObserveNotificationsEmitter(
    private val scope: CoroutineScope,
    private val fragment: NotificationsFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cast throws on null or any non-Result2 value, stopping the collection.
        fragment.handleResponse(value as Result2<*>)
    }
}
