/*
 * Forwards a click on a saved-address row to the adapter's edit handler for that one address.
 */
package app.ui

import android.view.View

import zalberen.com.zalberen.network.response.address.UserSavedAddress

class AddressClickListener(
    private val adapter: AddressAdapter,
    private val address: UserSavedAddress
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onAddressEdit(address)
    }
}
