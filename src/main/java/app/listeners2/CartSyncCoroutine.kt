/*
 * Refreshes CartActivity based on login and cart state. A logged-in user with no cart value gets
 * the family member picker. A logged-in user with a cart gets its tests re-marked and the
 * unavailable ones removed. A logged-out user gets a cart reload with add-on refresh flagged.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.CartActivity
import app.helpers.TestCartRepository

class CartSyncCoroutine(
    val activity: CartActivity
) {
    fun run() {
        if (TestCartRepository.isLoggedIn()) {
            if (TestCartRepository.cartFlow.value == null) {
                activity.showFamilyMemberPicker()
            } else {
                activity.cartViewModel.cartTests.forEach { item ->
                    item?.let {
                        // A test counts as available only with at least one parameter. For
                        // example, 0 parameters marks it unavailable before removeUnavailableTests
                        // runs.
                        it.isAvailableForPatient = it.parameterCount >= 1
                    }
                }
                activity.removeUnavailableTests()
            }
        } else {
            // This flag is set before reloadCart runs.
            activity.shouldRefreshAddOns = true
            activity.reloadCart()
        }
    }
}
