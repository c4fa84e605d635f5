/*
 * Emits an untagged loading state, then the result of removing a test from the cart with the
 * stored request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.remove.RemoveTestRequest

class RemoveTestLoader(private val request: RemoveTestRequest)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(null))

    // The repository receives a fixed code here, not one passed to the constructor.
    val response = CartRepository.removeTestFromCart(request, 3013)
    emitter.emit(response)
  }
}
