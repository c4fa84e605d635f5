package app.listeners2

import zalberen.com.zalberen.ui.activities.SelectAddressActivity

/**
 * Answer to the "different locality" alert: OK (0) hands the selected address back so the slot is
 * picked again for it; Cancel keeps the user on the address list.
 */
class DifferentLocalityAlertCallback(private val activity: SelectAddressActivity) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button == 0) SelectAddressActivity.returnSelectedAddress(activity)
    }
}
