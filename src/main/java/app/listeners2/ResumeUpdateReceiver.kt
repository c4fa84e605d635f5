/*
 * Reacts to a broadcast on the home screen. It shows a loading message only while the activity is
 * at least resumed, refreshes home only when the intent carries updated=true, and reloads family
 * members in every case.
 */
package app.listeners2

import base.BaseActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class ResumeUpdateReceiver(private val activity: HomeScreenActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            BaseActivity.showLoadingMessage(activity)
        if (intent != null && intent.getBooleanExtra("updated", false))
            activity.refreshHome()
        // This runs for every broadcast, including one with a null intent or no updated extra.
        activity.homeViewModel.loadFamilyMembers(1)
    }
}
