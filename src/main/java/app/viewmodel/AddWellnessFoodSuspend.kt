package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WellnessRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest

suspend fun LiveDataScope<Result2<*>>.AddWellnessFoodSuspend(requestCode: Int, request: AddWellnessFoodRequest) {
    // Loading is keyed by requestCode, which is also passed to the repository call.
    emit(Result2.Loading<Nothing>(requestCode))

    val result = WellnessRepository.addWellnessFood(requestCode,  request)
    emit(result)
}
