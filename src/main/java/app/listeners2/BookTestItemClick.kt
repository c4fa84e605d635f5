/*
 * Handles a tap on a test item. In multi-select mode the tap removes the test from the cart;
 * otherwise a coroutine tied to the activity lifecycle handles the selection.
 */
package app.listeners2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class BookTestItemClick(
    private val activity: BookATestActivity
) : (TestItem) -> Unit {

    override fun invoke(item: TestItem) {
        val viewModel = activity.viewModel
        if (viewModel.multiSelect) {
            activity.removeTestFromCart(item, true)
        } else {
            // lifecycleScope cancels this work when the activity is destroyed.
            activity.lifecycleScope.launch {
                SetTestItemCoroutine(activity, item)
            }
        }
    }
}
