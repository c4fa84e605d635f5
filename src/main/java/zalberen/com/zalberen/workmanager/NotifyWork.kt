package zalberen.com.zalberen.workmanager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.PhleboRemoteRepository
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.phleborating.Attributes
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.phleborating.PhleboRatingActivity

/**
 * The phlebotomist rating notification. Without a rating (rating_given -1, as the push service
 * sends it) the notification is posted, and a tap opens the rating screen for the order. With a
 * rating (from the notification's receivers) the rating is sent for the order when one is named,
 * and the notification is cleared.
 */
class NotifyWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The push service posts every rating notification under this one id.
        val notificationId = inputData.getInt("rating_notification_id", 924343)
        val ratingGiven = inputData.getInt("rating_given", -1)
        val orderId = inputData.getString("order_id")
        if (ratingGiven == -1) {
            showRatingNotification(notificationId, orderId)
            return Result.success()
        }
        if (!orderId.isNullOrEmpty()) {
            val request = PhleboRatingRequest(Attributes(phleboRating = ratingGiven, orderId = orderId))
            // A failed send is tried again by WorkManager, so the rating isn't lost offline.
            if (PhleboRemoteRepository.postPhleboRating(-1, request) !is Result2.Success) return Result.retry()
        }
        NotificationManagerCompat.from(applicationContext).cancel(notificationId)
        return Result.success()
    }

    private fun showRatingNotification(notificationId: Int, orderId: String?) {
        val intent = Intent(applicationContext, PhleboRatingActivity::class.java).apply {
            putExtra("order_id", orderId)
            putExtra("rating_notification_id", notificationId)
            putExtra("_id", inputData.getString("_id"))
            putExtra("image_url", inputData.getString("image_url"))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val message = inputData.getString("notification_msg").orEmpty()
        val notification = NotificationCompat.Builder(applicationContext, "Patient channel")
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(inputData.getString("notification_title"))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        val manager = NotificationManagerCompat.from(applicationContext)
        // Without the notification permission nothing is posted.
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(notificationId, notification)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
}
