/*
 * Adds one test item to the cart as a suspend block run in a LiveData scope. It emits an untagged
 * Loading, then the result of CartRepository.addTestToCart, built from the item and the view
 * model's patient.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.helpers.SecurePreferences
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.response.tests.TestItem

class AddTestToCartAction(
    private val viewModel: CartViewModel2,
    private val testItem: TestItem,
    private val isPackage: Boolean
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        // Read before Loading is emitted, and used only when viewModel.patient or its id is null.
        val storedPatientId = SecurePreferences.getInstance().getString("patientId")
        emit(Result2.Loading(null))
        // The request code is 3015 when isPackage is true, otherwise 3014.
        emit(
            CartRepository.addTestToCart(
                AddTestToCartRequest(
                    Attributes(
                        viewModel.patient?.id ?: storedPatientId,
                        testItem.priceType,
                        viewModel.patient?.phoneNumber,
                        testItem.itemId,
                        if (testItem.xIsPackage == 0) "true" else "false",
                        testItem.price,
                        testItem.itemName
                    )
                ), if (isPackage) 3015 else 3014
            )
        )
    }

}
