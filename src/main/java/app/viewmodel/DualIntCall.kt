package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2

class DualIntCall(
    private val cityId:Int,
    private val requestCode:Int
)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        // Argument order matters: cityId and requestCode reach getCitySlots unchanged.
        emit(SlotRepository.getCitySlots(cityId,requestCode))
    }
}
