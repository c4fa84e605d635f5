/*
 * Applies a picked city to the add-address form by filling two inputs, recording the city and a
 * state, and clearing the address input.
 */
package app.listeners2

import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.ui.activities.AddAddressActivity

class CitySelectedAction(private val activity: AddAddressActivity) : (CityEntity) -> Unit {
    override fun invoke(city: CityEntity) {
        activity.binding.nameInput.setText(city.cityName)
        activity.binding.zipInput.setText(city.stateName)
        activity.selectedCity = city
        // The state is rebuilt from the city's own id and name, so selectedState always matches
        // the chosen city.
        activity.selectedState = StateEntity(city.stateId, city.stateName)
        activity.binding.addressInput.setText("")
    }
}
