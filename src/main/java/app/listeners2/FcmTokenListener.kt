/*
 * Handles a push-token fetch result for the home screen and, on success, sends the token from a
 * new coroutine on the IO dispatcher.
 */
package app.listeners2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class FcmTokenListener(private val activity: HomeScreenActivity) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // The token is sent only when the task succeeded; otherwise nothing happens.
        if (task.isSuccessful) {
            val token = task.result
            // The scope is created for this one send and is not tied to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                sendPushTokenCoroutine(token)
            }
        }
    }
}
