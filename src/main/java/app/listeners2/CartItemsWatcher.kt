package app.listeners2

import ei.g_2
import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.ui.activities.WebViewActivity
import utils.CartSync

class CartItemsWatcher(val activity: WebViewActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cart items are collected only when CartSync reports that it is not synced.
        if (!CartSync.isSynced()) {
            g_2.b(CartSync.items, CartItemsCollector(activity))
        }
    }
}
