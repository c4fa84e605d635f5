/*
 * Finds the database city record for the saved address's state and city and stores it on the
 * address screen. If the address or its city is null, the selection stays unchanged.
 */
package app.listeners2

import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.AddAddressActivity

class SavedAddressCityLookup(
    private val savedAddress: UserSavedAddress,
    private val activity: AddAddressActivity
) {

    fun lookup() {
        val address = savedAddress.address ?: return
        val cityName = address.city ?: return
        // A null state is passed to the lookup as an empty string.
        val state = savedAddress.address?.state.orEmpty()
        activity.selectedCity = PatientDatabase.getInstance(activity).cityDAO().getCity(state, cityName)
    }
}
