package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository

internal class UpdateProfileCoroutine(
    private val cityName: String,
    private val stateName: String,
    private val keyword: String,
    private val latitude: String,
    private val longitude: String,
    private val pageNumber: Int?,
    private val pageSize: Int?,
) :
    suspend (LiveDataScope<Any?>) -> Unit {
    /**
     * Emits only the final result with no Loading value first, so observers get one emission. Null
     * pageNumber or pageSize are forwarded as they are.
     */
    override suspend fun invoke(scope: LiveDataScope<Any?>) {

        val result = MasterRepository.fetchLocalities(
            cityName,
            stateName,
            keyword,
            latitude,
            longitude,
            pageNumber,
            pageSize
        )
        scope.emit(result)

    }

}
