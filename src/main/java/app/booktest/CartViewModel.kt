package app.booktest

import androidx.lifecycle.lifecycleScope
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.listeners2.ViewModelObserverForwarder
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

/**
 * A search result's remove action. A guest's test leaves the local cart, whose flow updates the
 * screen; otherwise the cart is asked to drop it, and the CartRemoveTestResponse refreshes the screen.
 */
class CartViewModel(private val activity: SearchTestActivity) : (TestItem) -> Unit {
    override fun invoke(item: TestItem) {
        if (!TestCartRepository.isLoggedIn()) {
            activity.lifecycleScope.launch { TestCartRepository.removeTestItem(item) }
        } else {
            val patientId = activity.viewModel.patient?.id ?: SecurePreferences.getInstance().getString("patientId")
            activity.viewModel.removeTestFromCart(RemoveTestRequest(Attributes(patientId = patientId, testCode = item.itemId)))
                .observe(activity, ViewModelObserverForwarder(activity))
        }
    }
}
