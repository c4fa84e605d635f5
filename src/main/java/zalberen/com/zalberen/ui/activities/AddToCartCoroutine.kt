/*
 * Adds a test item to the cart repository, then reports success on the given cart activity.
 */
package zalberen.com.zalberen.ui.activities

import app.helpers.TestCartRepository
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem

internal class AddToCartCoroutine(private val item: TestItem, private val activity: CartActivity) {
    suspend fun run() {
        TestCartRepository.addTestToCart(item)
        activity.showToast(activity.getString(R.string.test_successfully_added_to_cart))
        // Runs only after the suspending add has returned.
        activity.fetchPatientOrderData(null, null, null, null)
    }
}
