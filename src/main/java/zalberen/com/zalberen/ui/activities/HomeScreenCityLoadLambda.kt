package zalberen.com.zalberen.ui.activities

import bi.f_2
import callbacks.LoadSavedCityBlock
import cb.b_2
import app.helpers.SecurePreferences as Prefs

class HomeScreenCityLoadLambda constructor(private val activity: HomeScreenActivity) : () -> Unit {
    override fun invoke() {
        val cityId = Prefs.getInstance().getInt(-1, "cityId")
        // -1 is the read default, so a missing saved city falls back to loadCity.
        if (cityId == -1) {
            activity.loadCity()
        } else {
            f_2.b(b_2.b(activity), null, null, LoadSavedCityBlock(activity, cityId, null), 3)
        }
    }
}
