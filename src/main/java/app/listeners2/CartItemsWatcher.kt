package app.listeners2

import app.helpers.TestCartRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.ui.activities.WebViewActivity

class CartItemsWatcher(val activity: WebViewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cart items are collected only for a guest, whose cart is kept on the device.
        if (!TestCartRepository.isLoggedIn()) {
            TestCartRepository.addedTests.collectLatest(CartItemsCollector(activity))
        }
    }
}
