/*
 * A broadcast receiver that ignores every broadcast it receives.
 */
package app.booktest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

private class NoOpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
