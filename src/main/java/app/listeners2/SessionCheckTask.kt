/*
 * When the application reports no network, makes sure the activity holds a non-cancelable
 * NoNetworkFragment and schedules ShowDialogIfHiddenCoroutine for when it is resumed. With
 * network, it does nothing.
 */
package app.listeners2

import base.BaseActivity
import app.helpers.CommonUtils
import app.ui.fragments.NoNetworkFragment
import zalberen.com.zalberen.PatientApplication

class SessionCheckTask(private val activity: BaseActivity) {

    fun execute() {
        if (!PatientApplication.getInstance().networkAvailable) {
            // An existing fragment is reused, so repeated checks don't create another one.
            if (activity.noNetworkFragment == null) {
                val fragment = NoNetworkFragment()
                fragment.isCancelable = false
                activity.noNetworkFragment = fragment
            }
            CommonUtils.launchWhenResumed(activity, ShowDialogIfHiddenCoroutine(activity))
        }
    }
}
