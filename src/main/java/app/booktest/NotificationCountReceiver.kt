/*
 * Forwards the noti_count extra of a broadcast to the statusCode value of HomeFragment's
 * homeViewModel.
 */
package app.booktest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationCountReceiver(private val owner: HomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A broadcast without this extra yields 0.
            val count: Int = intent.getIntExtra("noti_count", 0)
            val viewModel = owner.homeViewModel
            // postValue delivers the value on the main thread, so observers see it later and not
            // during onReceive.
            viewModel.statusCode.postValue(count)
        }
    }
}
