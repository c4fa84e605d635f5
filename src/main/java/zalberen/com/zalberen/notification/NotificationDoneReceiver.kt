/*
 * Queues NotifyWork whenever its broadcast arrives, passing only "rating_given" and
 * "rating_action", each defaulting to -1 when the intent lacks it. The work waits for a network
 * connection and about 10 milliseconds, and goes under the unique name "notifyRatingWork" with
 * REPLACE, so it cancels any rating work queued by the messaging service or NotificationReceiver.
 */
package zalberen.com.zalberen.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import zalberen.com.zalberen.workmanager.NotifyWork
import java.util.HashMap
import java.util.concurrent.TimeUnit

class NotificationDoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val inputData = HashMap<String, Any?>()
        inputData.apply {
            // No title, message or order id is sent, so NotifyWork receives nothing but these two
            // values on this path.
            put("rating_given", intent.getIntExtra("rating_given", -1))
            put("rating_action", intent.getIntExtra("rating_action", -1))
        }
        val workRequest = OneTimeWorkRequestBuilder<NotifyWork>()
            .setInitialDelay(10, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putAll(inputData).build())
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            )
            .build()

        // The same unique name as the other rating senders means only the most recent request
        // survives.
        WorkManager.getInstance(context).beginUniqueWork("notifyRatingWork", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }
}
