/*
 * Stores on the slot screen the local database id of the city matching name and state, or -1 when
 * none matches.
 */
package app.listeners2

import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity

class CityIdLoadCoroutine(private val activity: ScheduleSlotActivity, private val cityName: String, private val stateName: String) {
    fun load() {
        activity.cityId = PatientDatabase.getInstance(activity).cityDAO().getCity(cityName, stateName)?.cityId
            ?: -1
    }
}
