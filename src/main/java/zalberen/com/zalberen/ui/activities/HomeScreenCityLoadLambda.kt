/*
 * Picks the city-loading path from the stored cityId when invoked.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.lifecycleScope
import app.listeners2.CityLoadCoroutine
import kotlinx.coroutines.launch
import app.helpers.SecurePreferences as Prefs

class HomeScreenCityLoadLambda constructor(private val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        // -1 is returned when no id is stored, which sends control to loadCity.
        val cityId = Prefs.getInstance().getInt(-1, "cityId")
        if (cityId == -1) {
            activity.loadCity()
        } else {
            // Cancelled with the activity's lifecycle.
            activity.lifecycleScope.launch { CityLoadCoroutine(activity, cityId).run() }
        }
    }
}
