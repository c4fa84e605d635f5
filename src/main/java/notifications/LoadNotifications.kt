/*
 * Collects the given flow whenever the owner's lifecycle reaches the given state, and cancels
 * collection when it drops below that state. Each value goes to the fragment's handleResponse.
 */
package notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun loadNotifications(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: NotificationsFragment,
) { owner.repeatOnLifecycle(state) { flow.collect(LoadNotificationsEmitter(scope = this, fragment = fragment)) }
}

private class LoadNotificationsEmitter(
    private val scope: CoroutineScope,
    private val fragment: NotificationsFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value, or any value that is not a Result2, makes this cast throw and ends
        // collection.
        fragment.handleResponse(value as Result2<*>)
    }
}
