/*
 * Serves as a plain address callback: each address passed in is handed to the select-address
 * screen's openEditAddress.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class AddressSelectedHandler(private val activity: SelectAddressActivity) : ((UserSavedAddress) -> Unit) {

    override fun invoke(address: UserSavedAddress) {
        activity.openEditAddress(address)
    }
}
