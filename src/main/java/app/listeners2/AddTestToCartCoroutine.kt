/*
 * Sends a test to the cart by one of two paths, chosen by login state. When logged in, it builds a
 * request from the item and the view model's patient, falling back to stored login values, and
 * observes the returned LiveData with an activity observer. Otherwise it stores the item locally
 * and shows a toast.
 */
package app.listeners2

import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

/**
 * Adds [item] to the cart through the view model when [TestCartRepository.isLoggedIn],
 * otherwise through [TestCartRepository].
 */
internal class AddTestToCartCoroutine(
    private val activity: TestDetailsActivity,
    private val item: TestItem?,
    private val requestCode: Int
) {
    suspend fun run() {
        if (TestCartRepository.isLoggedIn()) {
            val clinicalViewModel = activity.mTestDetailsViewModel
            val patient = clinicalViewModel.patient
            // Patient id and phone each fall back to the stored login entry only when the patient
            // or that field is null.
            val patientId = patient?.id
                ?: SecurePreferences.getLogin().getString("patientId")
            val priceType = item?.priceType
            val phone = patient?.phoneNumber
                ?: SecurePreferences.getLogin().getString("mobNum")
            val itemId = item?.itemId
            // Becomes the text "true" only when xIsPackage equals 0; a null item gives "false".
            val isPackageFlag = (item?.xIsPackage == 0).toString()
            val price = item?.price
            val itemName = item?.itemName
            val data = clinicalViewModel.addTestToCart(
                AddTestToCartRequest(
                    Attributes(patientId, priceType, phone, itemId, isPackageFlag, price, itemName)
                ),
                requestCode
            )
            data.observe(
                activity,
                ActivityObserver(activity)
            )
            activity.dcpHelper.setSelectedTest(item)
        } else {
            TestCartRepository.addTestToCart(item)
            val msg = activity.getString(R.string.test_successfully_added_to_cart)
            activity.showToast(msg)
            // Only request code 347 moves on to the cart after a local add.
            if (requestCode == 347) {
                activity.proceedToCart()
            }
        }
    }
}
