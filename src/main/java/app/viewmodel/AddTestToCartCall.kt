/*
 * Runs inside a LiveDataScope, emitting a null-payload Loading state first and then the
 * repository's add-test-to-cart result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest

class AddTestToCartCall(private val request: AddTestToCartRequest)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        emit(CartRepository.addTestToCart(request, 3014))
    }
}
