/*
 * Ignores the status it receives and always requests location permission with true.
 */
package app.listeners2

import base.BaseActivity

class ToggleFlagAction(private val activity: BaseActivity) : (Int) -> Unit {
    override fun invoke(status: Int) {
        activity.requestLocationPermission(true)
    }
}
