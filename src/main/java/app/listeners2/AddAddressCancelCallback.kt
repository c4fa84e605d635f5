package app.listeners2

import zalberen.com.zalberen.ui.activities.AddAddressActivity

/**
 * The city list's other option on the add-address screen: the city is not served, so the city
 * error alert is shown.
 */
class AddAddressCancelCallback(private val activity: AddAddressActivity) : () -> Unit {
    override fun invoke() {
        AddAddressActivity.showCityError(activity)
    }
}
