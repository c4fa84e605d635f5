/*
 * Every broadcast received makes HomeFragment reset its cart and refresh, whatever the intent or
 * extras.
 */
package app.booktest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RefreshReceiver(private val owner: HomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        owner.resetCartAndRefresh()
    }
}
