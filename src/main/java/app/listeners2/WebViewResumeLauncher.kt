/*
 * Runs CartItemsWatcher each time the web view activity reaches RESUMED and cancels it when the
 * activity drops below that state, so cart collection happens only while the activity is resumed.
 */
package app.listeners2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.ui.activities.WebViewActivity

class WebViewResumeLauncher(val activity: WebViewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED, CartItemsWatcher(activity))
    }
}
