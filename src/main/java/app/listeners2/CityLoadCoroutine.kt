/*
 * Looks up a city by id on the IO dispatcher. Back on the caller's context, it shows the city's
 * name, stores its data area id, and refreshes popular tests, city packages and offers for that
 * city. It returns early, changing nothing, when the database has no such city.
 */
package app.listeners2

import app.download.callback.OfferCache
import app.helpers.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class CityLoadCoroutine(private val activity: HomeScreenActivity, val cityId: Int) {
    suspend fun run() {
        val city: CityEntity = withContext(Dispatchers.IO) {
            PatientDatabase.getInstance(activity).cityDAO().getCity(cityId)
        } ?: return

        activity.homeViewModel.message.value = city.cityName
        // Ensures AppPreferences.instance is set before putString is called.
        val instance = AppPreferences.instance ?: AppPreferences()
        AppPreferences.instance = instance
        // A city without a data area id stores "live" instead.
        AppPreferences.putString("dataAreaId", city.dataAreaId ?: "live")
        activity.loadPopularTests(false, city.cityId)
        activity.loadCityPackages(false, city.cityId)
        OfferCache.loadOffers(city.cityId)
    }
}
