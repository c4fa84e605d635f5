/*
 * Emits a Loading state tagged with the order id, then the fetched phlebo details, to the
 * LiveData.
 */
package app.listeners

import androidx.lifecycle.LiveDataScope
import app.api.PhleboRemoteRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<Any?>>.fetchResult(orderId: Int, phoneNumber: String?, orderNo: String?) {
    emit(Result2.Loading<Any>(orderId))
    emit(PhleboRemoteRepository.fetchPhleboDetails(orderId, phoneNumber, orderNo))
}
