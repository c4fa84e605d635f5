package app.listeners2

import androidx.lifecycle.lifecycleScope
import app.helpers.TestCartRepository
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

/**
 * A test's remove action in the booking list. A modified order and a guest's cart change only
 * locally; otherwise the cart is asked to drop the test, and its response updates the list.
 */
class LmpClickListenerHolder(private val activity: BookATestActivity) : (TestItem) -> Unit {
    override fun invoke(item: TestItem) {
        when {
            activity.viewModel.multiSelect -> activity.removeTestFromCart(item, true)
            !TestCartRepository.isLoggedIn() -> activity.lifecycleScope.launch {
                TestCartRepository.removeTestItem(item)
                activity.removeTestFromCart(item, true)
            }
            else -> {
                // Read by the CartRemoveTestResponse handling to drop the test from the lists.
                activity.pendingCartTest = item
                val request = RemoveTestRequest(Attributes(patientId = activity.viewModel.patient?.id, testCode = item.itemId))
                activity.viewModel.removeTestFromCart(request).observe(activity, ViewModelObserverForwarder(activity))
            }
        }
    }
}
