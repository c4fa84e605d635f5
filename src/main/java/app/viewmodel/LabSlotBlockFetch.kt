/*
 * Blocks a lab slot via SlotRepository, emitting Loading tagged with labSlotBlockCode and then the
 * repository's result into the given LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.slot.LabSlotBlockRequest

class LabSlotBlockFetch(val labSlotBlockCode: Int, val request: LabSlotBlockRequest) {
    suspend fun fetch(liveDataScope: LiveDataScope<Result2<Any?>>) {
        liveDataScope.emit(Result2.Loading(labSlotBlockCode))
        // The code goes first and the request second in this call.
        val response = SlotRepository.blockLabSlot(labSlotBlockCode, request)
        liveDataScope.emit(response)
    }


}
