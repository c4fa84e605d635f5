package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WellnessRepository
import app.network.Result2

/** Wellness food items of one kind (e.g. "water") for a date; Loading carries the request code. */
class WellnessQueryLambda(
    private val requestCode: Int,
    private val page: Int?,
    private val limit: Int?,
    private val date: String?,
    private val category: String?
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        scope.emit(Result2.Loading(requestCode))
        scope.emit(WellnessRepository.fetchWellnessFoodItems(requestCode, page, limit, date.orEmpty(), category.orEmpty()))
    }
}
