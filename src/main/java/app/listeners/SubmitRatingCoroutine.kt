package app.listeners

import androidx.lifecycle.LiveDataScope
import app.api.PhleboRemoteRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest

suspend fun LiveDataScope<Result2<Any?>>.submitRating(orderId: Int, req: PhleboRatingRequest) {
    // Loading is emitted before the request suspends. The second emit then delivers the
    // repository's outcome for this order.
    emit(Result2.Loading<Any>(orderId))
    emit(PhleboRemoteRepository.postPhleboRating(orderId, req))
}
