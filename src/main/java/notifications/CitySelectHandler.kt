package notifications

import app.ui.fragments.ClearableInputFragment
import base.saveCityToPrefs
import zalberen.com.zalberen.database.master.CityEntity

/**
 * The city picker shown before booking from a notification when no city is saved: the picked
 * city is saved, then the booking screen opens. The picker closes itself after the pick.
 */
internal class CitySelectHandler(
    private val dialog: ClearableInputFragment,
    private val fragment: NotificationFragment<*>
) : (CityEntity) -> Unit {
    override fun invoke(city: CityEntity) {
        saveCityToPrefs(city)
        fragment.openBookATest()
    }
}
