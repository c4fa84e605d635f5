package app.city.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase

/**
 * Loads the city with the given id, waits briefly, then hands it to the fragment
 * and dismisses it on the main thread.
 */
internal suspend fun cityLookupCoroutine(
    cityId: Int?,
    fragment: CityPopupFragment
) {
    // A null id skips the database lookup and reports null as the chosen city.
    val city = cityId?.let {
        PatientDatabase.getInstance(fragment.requireContext()).cityDAO().getCity(it)
    }
    delay(200)
    // Both calls touch the fragment's views, so they run on the main thread.
    withContext(Dispatchers.Main) {
        fragment.onCitySelected(city)
        fragment.hidePopup(resetLocation = false, animate = false)
    }
}
