/*
 * Shows a session alert when the broadcast arrives, using the intent's message extra or a default
 * session-expired string. Only a resumed activity with forwarding enabled and no alert already
 * shown reacts.
 */
package app.listeners2

import base.BaseActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import zalberen.com.zalberen.R

class SessionExpiredReceiver(private val activity: BaseActivity) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val forcedLogout = intent?.getStringExtra("message") ?: activity.getString(R.string.session_expired)
        if (!activity.stateFlag && activity.isForwardEnabled &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The flag is set before the alert is shown, so a repeated broadcast does not stack a
            // second alert.
            activity.stateFlag = true
            activity.showAlertDialog(forcedLogout,
                activity.getString(R.string.ok), "", {
                    // Choosing the OK button (index 0) logs out, then signs in again as a guest
                    // with a reset.
                    if (it == 0) {
                        activity.logout()
                        activity.loginAsGuest(reset = true, bundle = null)
                    }
                }, false)
        }
    }

}
