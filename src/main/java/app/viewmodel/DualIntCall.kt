package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2

class DualIntCall(
    private val first:Int,
    private val second:Int
)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        // Argument order matters: first and second reach getCitySlots unchanged.
        emit(SlotRepository.getCitySlots(first,second))
    }
}
