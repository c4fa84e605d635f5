/*
 * Feeds each API result from a flow into the activity's UI-state handler, but only while the
 * lifecycle is at least in a given state. collect() suspends the caller, and the nested collector
 * forwards each emission to handleUiState.
 */
package app.notifications.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.network.Result2 as ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class NotificationsFlowCollector(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State
    , private val flow: Flow<ApiResult<*>>
    , private val activity: NotificationsActivity
) {
    /**
     * The scope argument is kept but not used when emitting.
     */
    class NotificationsListCollector(
        private val scope: CoroutineScope
        , private val activity: NotificationsActivity
    ) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            activity.handleUiState(value)
        }
    }
    // Collects the flow while the lifecycle is at least in minState.
    suspend fun collect() {
        // repeatOnLifecycle starts a new collection each time the lifecycle reaches minState,
        // cancels it when the lifecycle drops below, and returns only once the lifecycle is
        // destroyed.
        lifecycle.repeatOnLifecycle(minState) {
            flow.collect(NotificationsListCollector(this, activity))
        }
    }
}
