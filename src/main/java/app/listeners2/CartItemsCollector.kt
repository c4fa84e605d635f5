package app.listeners2

import zalberen.com.zalberen.ui.activities.WebViewActivity

class CartItemsCollector(val activity: WebViewActivity) : suspend (List<*>) -> Unit {
    override suspend fun invoke(items: List<*>) {
        // Stores a new ArrayList copy instead of the emitted list itself.
        activity.viewModel.itemList = ArrayList(items)
    }
}
