/*
 * Fetches an order's tracking status from OrderApi, emitting Loading and then the API's result
 * into the caller's LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.network.Result2

class StatusRequestFetch(private val orderId: String, private val requestCode: Int) {

    suspend fun fetch(liveDataScope: LiveDataScope<Result2<Any?>>) {
        // Loading uses the fixed 9007. requestCode goes only to getOrderTrack.
        liveDataScope.emit(Result2.Loading(9007))
        val output = OrderApi.getOrderTrack(orderId, requestCode)
        // The emitted value is whatever getOrderTrack returns, unmapped.
        liveDataScope.emit(output)
    }
}
