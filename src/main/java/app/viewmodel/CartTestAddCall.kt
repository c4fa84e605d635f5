/*
 * Inside a LiveDataScope, emits a Loading state with a null payload, then the cart repository's
 * add-test result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest

class CartTestAddCall(private val request:AddTestToCartRequest)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        emit(CartRepository.addTestToCart(request, 3014))
    }
}
