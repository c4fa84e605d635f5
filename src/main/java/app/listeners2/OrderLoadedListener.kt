/*
 * When invoked, runs the fab's click handler in AddAddressActivity, as if the user had tapped it.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.AddAddressActivity

class OrderLoadedListener(private val activity: AddAddressActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.fab.callOnClick()
    }
}
