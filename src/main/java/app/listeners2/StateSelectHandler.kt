/*
 * Writes the chosen state's name into the zip input and stores the state. It then clears the city
 * selection and the name and address inputs.
 */
package app.listeners2

import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.ui.activities.AddAddressActivity

class StateSelectHandler(private val activity: AddAddressActivity) : (StateEntity) -> Unit {
    override fun invoke(item: StateEntity) {
        activity.binding.zipInput.setText(item.stateName)
        activity.selectedState = item
        activity.binding.nameInput.setText("")
        activity.selectedCity = null
        activity.binding.addressInput.setText("")
    }
}
