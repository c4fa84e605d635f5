/*
 * Emits a loading state with no payload, then passes the cart repository's reply for the batch of
 * tests to observers as returned.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart

internal suspend fun LiveDataScope<Result2<Any?>>.addTestsToCartCoroutine(addMultipleTestsToCart: AddMultipleTestsToCart) {

    emit(Result2.Loading(null))
    // 3018 goes to the repository as the request code.
    val response = CartRepository.addTestsToCart(addMultipleTestsToCart, 3018)
    emit(response)

}
