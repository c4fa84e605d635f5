package app.notifications.ui

import androidx.lifecycle.a1_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.x_2
import app.network.ApiResult
import bi.d0_2
import ei.e_2
import ei.f_2
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class NotificationsFlowCollector(
    private val lifecycle: h0_2,
    private val minState: x_2.b_2
    , private val flow: e_2<ApiResult>
    , private val activity: NotificationsActivity
) {
    class NotificationsListCollector(
        private val scope: d0_2
        , private val activity: NotificationsActivity
    ) : f_2<ApiResult> {
        /**
         * Each emitted result goes straight to the activity.
         */
        override suspend fun b(value: ApiResult) {
            activity.handleUiState(value)
        }
    }
    // Collects the flow while the lifecycle is at least in minState.
    suspend fun collect() {
        // Collection happens inside this block, bound to lifecycle and minState.
        a1_2.a(lifecycle, minState) {
            // The block's receiver is passed to the collector as its scope.
            flow.a(NotificationsListCollector(this, activity))
        }
    }
}
