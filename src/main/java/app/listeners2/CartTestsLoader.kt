package app.listeners2

import app.helpers.TestCartRepository
import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Loads the provided test items into the cart. For a logged-in user with a
 * patient set they are sent through the cart view model; otherwise the cart
 * list and its UI state are filled directly.
 */
class CartTestsLoader(
    private val viewModelTests: List<TestItem>,
    private val activity: CartActivity,
) {
    suspend fun load() {
        if (TestCartRepository.isLoggedIn()) {
            val viewModel = activity.cartViewModel
            // A logged-in user without a patient gets no change at all.
            if (viewModel.patient != null) {
                if (viewModelTests.isNotEmpty()) {
                    // There are tests to add to the cart
                    activity.resetCart()
                    activity.showLoadingMessage()
                    val addTestsRequest = viewModel.buildAddTestsRequest(viewModelTests)
                    val addTestsLiveData = viewModel.addTestsToCart(addTestsRequest)
                    // Observed with the activity as lifecycle owner, so updates stop once it is
                    // destroyed.
                    addTestsLiveData.observe(activity, ViewModelObserverForwarder(activity))
                } else {
                    // Reload the cart if no tests are provided
                    activity.reloadCart()
                }
            }
        } else {
            val viewModel = activity.cartViewModel
            // Adapter items are cleared before refilling, so the list shows only the given tests.
            viewModel.getCart().clearItems()
            viewModel.cartTests.clear()
            viewModel.selectedTests.clear()
            // A copy of the input list, so later changes to one do not affect the other.
            viewModel.selectedTests = ArrayList(viewModelTests)
            activity.showEmptyState(viewModelTests.isEmpty())
            var index = 0
            for (item in viewModelTests) {
                val cartItem = CartTestItem(
                    unitPrice = item.price,
                    testCode = item.itemId,
                    testName = item.itemName,
                    iconName = item.iconName,
                    supplementaryTests = item.supplementaryTests,
                    samplePath = item.refGuideNew
                        ?.find { it.itemId == item.itemId }
                        ?.samplePath,
                    parameterCount = item.parametersAnalyte?.size ?: 0,
                )
                viewModel.getCart().items.add(cartItem)
                // Positions count from 0 because the items were cleared above; each notification
                // must match the position just added.
                viewModel.getCart().notifyItemInserted(index)
                viewModel.cartTests.add(cartItem)
                index++
            }
            viewModel.cartTests4.value = viewModel.cartTests
            // Holds the number of tests, e.g. 3 when three tests were loaded.
            viewModel.selectedId.value = viewModelTests.size
            activity.fetchPatientCharges()
            activity.fetchOrderByFlow()
        }
    }
}
