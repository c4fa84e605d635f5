package app.listeners2

import base.BaseActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import zalberen.com.zalberen.R

class SessionExpiredReceiver(private val baseFragment: BaseActivity) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val forcedLogout = intent?.getStringExtra("message") ?: baseFragment.getString(R.string.session_expired)
        // Only one dialog at a time, and only while the host is resumed with forwarding enabled;
        // other broadcasts are dropped.
        if (!baseFragment.stateFlag && baseFragment.isForwardEnabled &&
            baseFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Set before showing, so repeat broadcasts stay blocked.
            baseFragment.stateFlag = true
            baseFragment.showAlertDialog(forcedLogout,
                baseFragment.getString(R.string.ok), "", {
                    if (it == 0) {
                        baseFragment.logout()
                        baseFragment.loginAsGuest(reset = true, bundle = null)
                    }
                }, false)
        }
    }

}
