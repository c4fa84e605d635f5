/*
 * Each time it is invoked with a destination, puts that destination's primary text on the
 * select-address screen's action button, if the binding has one.
 */
package app.listeners2

import app.viewmodel.FragmentDestination
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

internal class AddressTextBinder(
    private val activity: SelectAddressActivity
): (FragmentDestination) -> Unit {

    override fun invoke(destination: FragmentDestination) {
        activity.binding.actionButton?.text = destination.primaryText
    }

}
