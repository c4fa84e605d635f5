/*
 * Adds a test to the cart unless it is already in the cart or already selected, in which case a
 * toast says so.
 */
package app.listeners2

import app.helpers.showLongToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class TestAddCallback(private val activity: BookATestActivity) : (TestItem) -> Unit {
    override fun invoke(item: TestItem) {
        // Cart items match on testCode against itemId; a null cart list counts as no match.
        val isNotClone =
            activity.viewModel.cartItems?.find { it?.testCode == item.itemId } == null && activity.viewModel.selectedTests.find { it?.itemId == item.itemId } == null

        if (isNotClone)
            activity.onAddToCartRequested(item, 3014)
        else
            activity.showLongToast(activity.getString(R.string.selected_test_already_in_cart))
    }
}
