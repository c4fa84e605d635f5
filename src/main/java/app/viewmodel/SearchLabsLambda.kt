/*
 * A liveData block that emits Loading tagged with id, then the wellness food item fetch for that
 * id. A null city or date is sent as an empty string.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WellnessRepository
import app.network.Result2

class SearchLabsLambda(val id: Int, val city: String?, val date: String?, val price1: Int?, val price2: Int?): suspend (LiveDataScope<Result2<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any>>) {
        scope.emit(Result2.Loading(id))
        val result = WellnessRepository.fetchPatientWellnessFoodItems(
            id,
            price1,
            price2,
            city.orEmpty(),
            date.orEmpty()
        )


        scope.emit(result)
    }
}
