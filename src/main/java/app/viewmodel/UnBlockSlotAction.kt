/*
 * Unblocks a lab slot, emitting an untagged Loading and then the result of
 * SlotRepository.unblockLabSlot.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.slot.UnBlockRequest

class UnBlockSlotAction(
    private val request: UnBlockRequest,
    private val slotId: Int
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        emit(Result2.Loading(null))
        // slotId is passed as the repository's second argument; Loading does not carry it.
        emit(SlotRepository.unblockLabSlot(request, slotId))
    }
}
