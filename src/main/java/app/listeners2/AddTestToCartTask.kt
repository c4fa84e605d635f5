/*
 * Adds a test to the cart by one of two paths, chosen by login state. When logged in, it builds an
 * Attributes payload from the test and the patient, sends it through the activity's view model,
 * and primes the add-ons handler and dcpHelper with the test. Otherwise it keeps the test in
 * TestCartRepository and reloads the list.
 */
package app.listeners2

import base.BaseActivity
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class AddTestToCartTask(
    private val test: TestItem,
    private val activity: BookATestActivity,
    private val fromFlag: Boolean,
    private val requestCode: Int
) {
    suspend fun execute() {
        if (TestCartRepository.isLoggedIn()) {
            val mobNum = SecurePreferences.getLogin().getString("mobNum")
            SecurePreferences.getLogin().getInt(-1, "stateId")
            // The view model's selected patient wins, and the stored patientId is used only when
            // none is set, so the value can still be null.
            val patinUid: String? = activity.viewModel.patient?.id ?: SecurePreferences.getLogin().getString("patientId")
            val priceType = test.priceType
            val patientNum = activity.viewModel.patient?.phoneNumber ?: mobNum
            val itemId = test.itemId
            val xIsPackage = (test.xIsPackage == 0).toString()
            val price = test.price
            val itemName = test.itemName
            val attr = Attributes(
                patinUid,
                priceType,
                patientNum,
                itemId,
                xIsPackage,
                price,
                itemName
            )

            // When fromFlag is set, the fixed value 3015 replaces requestCode. The observer
            // forwards the result back to the activity.
            activity.viewModel.addTestToCart(
                AddTestToCartRequest(attr), if (fromFlag) 3015 else requestCode
            ).observe(activity, ViewModelObserverForwarder(activity))

            activity.addOnsHandler.selectedTest = test
            activity.addOnsHandler.setCityId(activity.viewModel.minCount)
            activity.addOnsHandler.updateAddOns(null)
            BaseActivity.showLoadingMessage(activity)
            activity.pendingCartTest = test
            activity.dcpHelper.setSelectedTest(test)
        } else {
            // No request is sent on this path, and the list is refetched with all four arguments
            // null.
            TestCartRepository.addTestToCart(test)
            activity.fetchTestsForPatient(null, null, null, null)
        }
    }
}
