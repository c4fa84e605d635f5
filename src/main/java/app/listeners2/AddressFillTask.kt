/*
 * Fills the address form of AddAddressActivity from a LocalityAddress when run, then shows the
 * save button with the submit-locality label. When the view model reports it is initialised, only
 * empty fields receive address values, so text already in them is kept. Otherwise the form is
 * reset and overwritten. A non-empty city also starts FetchLocalityTask on the IO dispatcher.
 */
package app.listeners2

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.LocalityAddress
import zalberen.com.zalberen.ui.activities.AddAddressActivity

/**
 * A runnable which as set the address based on model view initialisation status
 */
class AddressFillTask(val activity: AddAddressActivity, val address: LocalityAddress) :
    Runnable {
    override fun run() {
        if (activity.addressViewModel.isInitialized) {
            // cityInput takes address.address, stateInput takes pincode and emailInput takes
            // street, as written here and in the reset branch.
            if (activity.binding.cityInput.text.isNullOrEmpty()) activity.binding.cityInput.setText(
                address.address
            )
            if (activity.binding.stateInput.text.isNullOrEmpty()) activity.binding.stateInput.setText(
                address.pincode
            )
            if (activity.binding.emailInput.text.isNullOrEmpty()) activity.binding.emailInput.setText(
                address.street
            )
        } else {
            // Uninitialised case: those three fields are set unconditionally, and name, full
            // address, zip and summary are cleared.
            activity.binding.cityInput.setText(address.address)
            activity.binding.nameInput.text?.clear()
            activity.binding.allAddressInput.text?.clear()
            activity.binding.zipInput.text?.clear()
            activity.binding.summaryText.setText("")
            activity.binding.stateInput.setText(address.pincode)
            activity.binding.emailInput.setText(address.street)
        }
        val state = address.state
        val city = address.city
        // A null or empty city skips the lookup, but both branches leave the button visible with
        // the same label.
        if (city.isNullOrEmpty()) {
            activity.binding.saveButton.text =
                activity.resources.getString(R.string.label_submit_locality)
            activity.binding.saveButton.visibility = View.VISIBLE
        } else {
            // look up the locality for the selected address in the activity's lifecycle scope
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = AddAddressActivity.FetchLocalityTask(address, activity, state)
            )
            activity.binding.saveButton.text =
                activity.resources.getString(R.string.label_submit_locality)
            activity.binding.saveButton.visibility = View.VISIBLE
        }
    }
}
