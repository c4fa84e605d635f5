/*
 * Removes one test from the cart of the view model's current patient, emitting Loading and then
 * the CartRepository result under the fixed request code 3013.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.remove.Attributes
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest
import zalberen.com.zalberen.network.response.tests.TestItem

class RemoveTestFromCartTask(private val cartViewModel: CartViewModel3, private val testItem: TestItem) {
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        // The patient id is read when invoke runs and may be null; listOfNotNull sends an empty
        // code list when the item has no itemId.
        val removeTestResponseApi =
            CartRepository.removeTestFromCart(
                RemoveTestRequest(
                    Attributes(
                        cartViewModel.patient?.id,
                        testCodes = listOfNotNull(testItem.itemId)
                    )
                ), 3013
            )

        pager.emit(removeTestResponseApi)
    }
}
