/*
 * Collects the rating result extras and the parcelable PhleboRatingNotificationData from a
 * broadcast, flattens them into WorkManager input data and queues NotifyWork as the unique work
 * "notifyRatingWork" with REPLACE, shared with the messaging service and NotificationDoneReceiver.
 * When the parcel is missing, the notification id becomes -1, the order id an empty string, and
 * the title, message, image and "_id" null. Unlike the other senders, it sets no initial delay.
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
import notification.model.PhleboRatingNotificationData
import java.util.HashMap

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val inputData = HashMap<String, Any?>()

        // Returns null when the extra is absent, which every field below handles through safe
        // calls.
        val phleboRatingData = intent.getParcelableExtra<PhleboRatingNotificationData>("rating_notification_data")

        inputData.apply {
            put("rating_given", intent.getIntExtra("rating_given", -1))
            put("rating_action", intent.getIntExtra("rating_action", -1))
            // Defaults of -1 for the id and an empty string for the order id keep these keys
            // present even without the parcel, while the other fields may be null.
            put("rating_notification_id", phleboRatingData?.notificationId ?: -1)
            put("notification_title", phleboRatingData?.title)
            put("notification_msg", phleboRatingData?.message)
            put("order_id", phleboRatingData?.orderId ?: "")
            put("image_url", phleboRatingData?.phleboImgUrl)
            put("_id", phleboRatingData?.notiId)
        }

        // Rating action 10 needs a network connection before the work runs
        val workRequest = OneTimeWorkRequestBuilder<NotifyWork>()
            .setInputData(Data.Builder().putAll(inputData).build())
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(if(intent.getIntExtra("rating_action", -1) == 10) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
                .build()
            ).build()

        // REPLACE cancels any earlier rating work, so a newer rating result replaces a pending one
        // rather than queueing behind it.
        WorkManager.getInstance(context).beginUniqueWork("notifyRatingWork", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }
}
