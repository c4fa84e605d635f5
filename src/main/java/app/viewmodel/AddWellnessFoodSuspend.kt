package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WellnessRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest

suspend fun LiveDataScope<Result2<*>>.AddWellnessFoodSuspend(userId: Int, request: AddWellnessFoodRequest) {
    // Loading is keyed by userId, which is also passed to the repository call.
    emit(Result2.Loading<Nothing>(userId))

    val result = WellnessRepository.addWellnessFood(userId,  request)
    emit(result)
}
