/*
 * Reloads the cart on the activity, but only when the user is logged in and the cart view model
 * holds a patient.
 */
package zalberen.com.zalberen.ui.activities

import app.helpers.TestCartRepository

internal class RefreshCartCoroutine(private val activity: CartActivity) {
    suspend fun run() {
        if (TestCartRepository.isLoggedIn() && activity.cartViewModel.patient != null) {
            activity.reloadCart()
        }
    }
}
