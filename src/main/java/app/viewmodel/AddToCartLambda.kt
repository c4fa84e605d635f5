/*
 * A suspend block over a LiveDataScope that adds a test to the cart, emitting a Loading marker
 * first and then the result CartRepository.addTestToCart returns.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest

class AddToCartLambda(
    private val request: AddTestToCartRequest,
    private val requestCode: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = CartRepository.addTestToCart(request, requestCode)
        scope.emit(result)
    }
}
