package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Result2
import app.api.SlotRepository
import zalberen.com.zalberen.network.request.slot.LabSlotRequest
import zalberen.com.zalberen.network.request.slot.LabSlotRequestAttributes

class LabSlotLoadAction(
    private val centerId: String,
    private val slotId: Int,
    private val date: String,
    private val slotType: String
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    /**
     * Emits Loading tagged with slotId before the fetch, then the repository result for the same
     * slotId.
     */
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        emit(Result2.Loading(slotId))
        // Despite the name, this holds the repository result and is emitted unchanged.
        val requestAttributes =
            SlotRepository.getLabSlots(
                LabSlotRequest(
                    LabSlotRequestAttributes(
                        centerId,
                        date,
                        slotType
                    )
                ), slotId
            )
        emit(requestAttributes)
    }
}
