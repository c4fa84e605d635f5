/*
 * Shows the saved city name in the home view model's message, or the localized select-city prompt
 * when no city is saved.
 */
package app.listeners2

import app.helpers.getSavedCityName
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class CityLoadCoroutine2(private val activity: HomeScreenActivity) {

    suspend fun load() {
        val city = activity.getSavedCityName() ?: activity.getString(R.string.select_city)
        activity.homeViewModel.message.value = city
    }
}
