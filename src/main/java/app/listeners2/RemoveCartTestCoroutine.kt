/*
 * Removes one test from the cart by one of two paths. When logged in, it shows a loader and asks
 * the cart view model to remove the test for the current patient, handing the observed result to
 * ViewModelObserverForwarder. Otherwise it removes the test code from TestCartRepository and the
 * activity applies the removal itself.
 */
package app.listeners2

import base.BaseActivity
import app.helpers.TestCartRepository
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.ui.activities.CartActivity

suspend fun removeCartTestCoroutine(item: CartTestItem?, activity: CartActivity) {
    CartActivity.DEFAULT_INT
    if (TestCartRepository.isLoggedIn()) {
        // Returns early, before any loader is shown, when isPatientMissing returns true.
        if (activity.isPatientMissing()) return
        BaseActivity.showLoadingMessage(activity)
        activity.cartViewModel.removeTestFromCart(
            RemoveTestRequest(
                Attributes(
                    activity.cartViewModel.patient?.id,
                    testCodes = arrayListOf(item?.testCode)
                )
            )
        ).observe(activity, ViewModelObserverForwarder(activity))
    } else {
        TestCartRepository.removeTest(item?.testCode)
        activity.applyRemovals()
    }
}
