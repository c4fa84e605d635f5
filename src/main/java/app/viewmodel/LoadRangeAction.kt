/*
 * Fetches the cart list for a token, index range and limit, then emits that single result with no
 * Loading value before it.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository

class LoadRangeAction(
    private val token: String,
    private val startIndex: Int,
    private val endIndex: Int,
    private val limit: Int,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val result = CartRepository.getCartList(token, startIndex, endIndex, limit)
        scope.emit(result)
    }
}
