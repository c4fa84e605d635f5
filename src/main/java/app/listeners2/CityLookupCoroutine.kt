/*
 * Looks up a city by city and state id on the IO dispatcher. If it is found, it becomes the
 * selected city, the state is built from the city's own fields so both always match, and the
 * locality picker opens. Otherwise a city error is shown.
 */
package app.listeners2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.ui.activities.AddAddressActivity

suspend fun CityLookupCoroutine(
    scope: CoroutineScope,
    activity: AddAddressActivity,
    cityId: String,
    stateId: String
) {

    val city = withContext(Dispatchers.IO) {
        PatientDatabase.getInstance(activity).cityDAO().getCity(cityId, stateId)
    }
    if (city != null) {
        activity.selectedCity = city
        activity.selectedState = StateEntity(city.stateId, city.stateName)
        activity.showLocalityPicker()
    } else {
        AddAddressActivity.showCityError(activity)
    }
}
