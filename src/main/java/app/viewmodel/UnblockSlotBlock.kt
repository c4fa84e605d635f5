/*
 * Emits Loading, then the result of asking the slot repository to unblock the slot in the request,
 * passing id along.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.slot.UnBlockRequest

class UnblockSlotBlock(val blockBookRequest: UnBlockRequest, val id: Int) {
    suspend fun LiveDataScope<Result2<Any>>.run() {
        emit(Result2.Loading(null))

        val request = SlotRepository.unBlockSlot(blockBookRequest, id)
        emit(request)
    }
}
