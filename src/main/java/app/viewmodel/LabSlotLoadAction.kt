package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Result2
import app.api.SlotRepository
import zalberen.com.zalberen.network.request.slot.LabSlotRequest
import zalberen.com.zalberen.network.request.slot.LabSlotRequestAttributes

class LabSlotLoadAction(
    private val date: String,
    private val requestCode: Int,
    private val labCode: String,
    private val warehouseCode: String
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    /**
     * Emits Loading tagged with requestCode before the fetch, then the repository result for the
     * same requestCode.
     */
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        emit(Result2.Loading(requestCode))
        // The repository result is emitted unchanged.
        val result =
            SlotRepository.getLabSlots(
                LabSlotRequest(
                    LabSlotRequestAttributes(
                        date,
                        labCode,
                        warehouseCode
                    )
                ), requestCode
            )
        emit(result)
    }
}
