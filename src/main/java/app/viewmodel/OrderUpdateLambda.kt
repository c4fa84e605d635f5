package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2

/**
 * Filtered lab list query; the remaining filters keep their defaults.
 *
 * @param latitude     Latitude of the search centre.
 * @param longitude    Longitude of the search centre.
 * @param city         City name.
 * @param stateName    State name.
 * @param page         Page number.
 * @param pageSize     Page size.
 */
internal class OrderUpdateLambda(
    private val latitude: String,
    private val longitude: String,
    private val city: String,
    private val stateName: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // No Loading is emitted, so the list result is the only emission. page is passed as the
        // page number and pageSize as the page size. The strings are passed unchanged.
        collector.emit(
            LabRepository.fetchLabListFiltered(
                latitude,
                longitude,
                city,
                stateName,
                page = page,
                pageSize = pageSize
            )
        )
    }
}
