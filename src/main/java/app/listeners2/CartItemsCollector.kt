/*
 * Keeps only the TestItem entries of each emitted list, in their order, and stores them as a fresh
 * selected-tests list on the activity's view model.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.WebViewActivity

class CartItemsCollector(val activity: WebViewActivity) : suspend (List<*>) -> Unit {
    override suspend fun invoke(items: List<*>) {
        activity.viewModel.selectedTests = ArrayList<TestItem?>(items.filterIsInstance<TestItem>())
    }
}
