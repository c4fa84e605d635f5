/*
 * Emits Loading, then the available-slots result for the request, passing id as given, into the
 * caller's LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.response.slot.SlotsAvailabilityRequest

class SlotsAvailabilityBlock(val request: SlotsAvailabilityRequest, val id: Int) {
    suspend fun LiveDataScope<Result2<Any>>.run() {
        emit(Result2.Loading(null))
        val response = ApiRepository2.instance.getAvailableSlots(request, id)
        emit(response)
    }
}
