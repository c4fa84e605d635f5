/*
 * Adds one TestItem to the cart when invoked from a coroutine. If TestCartRepository reports no
 * login, the item is stored through the repository and the activity is told at once with a
 * CartTestItem holding only the test code. Otherwise an AddTestToCartRequest goes through the
 * activity's view model, and its result is observed against the activity's lifecycle.
 */
package app.listeners2

import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class AddTestToCartCoroutine2(
    private val activity: TestPackagesCompareActivity,
    private val item: TestItem,
    private val useSecondRequest: Boolean
) {
    suspend operator fun invoke() {
        val hasCart = TestCartRepository.isLoggedIn()
        if (!hasCart) {
            TestCartRepository.addTestToCart(item)
            val simpleItem = CartTestItem(testCode = item.itemId)
            activity.onAddedToCart(simpleItem)
            return
        }

        // Patient id and phone come from the view model's patient when one is set, else from the
        // saved login values.
        val id = activity.viewModel.patient?.id ?: SecurePreferences.getLogin().getString("patientId")
        val phone = activity.viewModel.patient?.phoneNumber ?: SecurePreferences.getLogin().getString("mobNum")
        val res = Attributes(
            patientId = id,
            priceType = item.priceType,
            phoneNumber = phone,
            testCode = item.itemId,
            isTest = (item.xIsPackage == 0).toString(),
            unitPrice = item.price,
            testName = item.itemName
        )
        val request = AddTestToCartRequest(res)

        // useSecondRequest only picks which of the two codes goes with the request.
        val mainData = activity.viewModel.addTestToCart(request, if (useSecondRequest) 3015 else 3014)
        mainData.observe(activity, ViewModelObserverForwarder(activity))
    }
}
