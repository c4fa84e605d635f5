/*
 * Turns incoming Firebase Cloud Messaging messages into badge updates, a local "cartRefresh"
 * broadcast, and either a posted notification or deferred rating work, and re-registers the push
 * token when it changes. onMessageReceived first splits on the "nv_source" extra: marked payloads
 * go to the SDK, while all others update the badge, broadcast, and then either call
 * scheduleRatingWork for "PT_PHLEBO_RATING" or call createChannel and buildNotification (which
 * uses createActionIntent for buttons) before adding an image, a tap intent and posting.
 * createChannel and buildNotification must use the same channel id, "Patient channel". Rating work
 * is enqueued under the unique name "notifyRatingWork", which the two rating receivers also use
 * with REPLACE, so the latest request of the three wins.
 */
package zalberen.com.zalberen.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ApiRepository
import app.badge.BadgeManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.helpers.SecurePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.WelmeTixSdk
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.network.request.notification.PushAttributes
import zalberen.com.zalberen.network.request.notification.PushTokenRequest
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.SplashScreenActivity
import zalberen.com.zalberen.workmanager.NotifyWork
import androidx.core.app.TaskStackBuilder as TaskStackBuilderCompat
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The notification payload's title and body take priority; the data keys "title" and
        // "body" are used only when it is absent.
        val notification = remoteMessage.notification
        remoteMessage.notification
        val source = remoteMessage.data["msg_id"]
        try {
            val messageIntent = Intent()
            messageIntent.putExtras(remoteMessage.toIntent())
            // Only the presence of "nv_source" decides the branch; its value is checked later, so
            // a payload with "nv_source" set to anything but "1" is dropped without a
            // notification.
            val isFromNotify = messageIntent.hasExtra("nv_source")
            if (!isFromNotify) {
                // Milliseconds truncated to Int keep only the low 32 bits and may be negative; the
                // same id is reused as the notification id and as the tap PendingIntent request
                // code.
                val id = System.currentTimeMillis().toInt()
                val messageBody = notification?.body
                    ?: remoteMessage.data["body"]
                val messageTitle = notification?.title
                    ?: remoteMessage.data["title"]
                val imgUrl = remoteMessage.data["image"]
                // "msg_id" wins over "message_id"; when both are missing, msgId stays null and the
                // notification gets no tap intent.
                val msgId = remoteMessage.data["msg_id"] ?: remoteMessage.data["message_id"]
                val imageUrl = remoteMessage.data["image_url"]
                // A missing or non-numeric badge becomes 0 (for example "abc" gives 0), while a
                // missing cart count becomes -1, so receivers can tell "absent" from "zero".
                val notiCount = remoteMessage.data["badge"]?.toIntOrNull() ?: 0
                val cartNotiCount = remoteMessage.data["noti_count"]?.toIntOrNull() ?: -1
                val patientId = remoteMessage.data["patient_id"]
                val actionStr = remoteMessage.data["actions"]
                val notiId = remoteMessage.data["_id"]

                // The badge and broadcast run before the rating check, so rating messages update
                // them too.
                BadgeManager.updateBadgeCount(this, notiCount)

                val intent = Intent("cartRefresh")
                intent.putExtra("noti_count", notiCount)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(intent)
                // Rating messages post nothing here; their title, body, order id and image are
                // passed on for NotifyWork to show.
                if (msgId == "PT_PHLEBO_RATING") {
                    // Rating requests are shown later by NotifyWork
                    val data = remoteMessage.data
                    val orderId = data["mod_id"]
                    scheduleRatingWork(
                        messageTitle ?: "",
                        messageBody ?: "",
                        orderId ?: "",
                        imageUrl,
                        notiId
                    )
                } else {
                    // On Android O and later a channel must exist before notify, so it is created
                    // on every message; re-creating an existing id does not add a second channel.
                    createChannel()
                    var actions: List<ActionsData>? = null
                    // Malformed JSON is only printed; actions stays null and the notification is
                    // posted without buttons.
                    if (actionStr != null) {
                        try {
                            val type = object : TypeToken<List<ActionsData>>() {}.type
                            actions = Gson().fromJson<List<ActionsData>>(
                                actionStr,
                                type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // This bundle is copied into both the tap intent and every action button
                    // intent, so HomeScreenActivity sees the same keys from either entry point.
                    val data = bundleOf(
                        "notification_id" to id,
                        "order_id" to remoteMessage.data["mod_id"],
                        "msg_id" to msgId,
                        "noti_count" to cartNotiCount,
                        "patientId" to patientId,
                        "_id" to notiId
                    )

                    val notificationBuilder = buildNotification(
                        messageTitle ?: "",
                        messageBody ?: "",
                        notiCount,
                        actions,
                        data,
                    )

                    // The image is fetched synchronously on the calling thread; a bad URL, an I/O
                    // error or undecodable bytes all end as null, and the notification is posted
                    // without a picture.
                    val imgBitmap: Bitmap? = imgUrl?.let {
                        try {
                            val bitmapUrl = URL(it)
                            val conn = bitmapUrl.openConnection()
                            try {
                                conn.getInputStream().use { stream ->
                                    BitmapFactory.decodeStream(
                                        stream
                                    )
                                }
                            } finally {
                                (conn as? HttpURLConnection)?.disconnect()
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // A builder holds one style, so the picture style replaces the BigTextStyle
                    // set in buildNotification.
                    if (imgBitmap != null) {
                        val richData = NotificationCompat.BigPictureStyle()
                        richData.bigPicture(imgBitmap)
                        notificationBuilder.setStyle(richData)
                    }

                    val activityRefer =
                        TaskStackBuilderCompat.create(this@MyFirebaseMessagingService)

                    // Deep links open SplashScreenActivity with "dynamicUri"; a missing "deepLink"
                    // value is passed as an empty string rather than skipped.
                    if (msgId == "PT_DEEP_LINK") {
                        val deepLink = remoteMessage.data["deepLink"] ?: ""
                        val splashIntent = Intent(this, SplashScreenActivity::class.java)
                        splashIntent.putExtra("dynamicUri", deepLink)
                        activityRefer.addNextIntentWithParentStack(splashIntent)
                    } else if (msgId != null) {
                        val intent = Intent(
                            this@MyFirebaseMessagingService,
                            HomeScreenActivity::class.java
                        )
                        intent.putExtras(data)
                        activityRefer.addNextIntentWithParentStack(intent)
                    }
                    // With no intents in the stack, for example a null msgId, no content intent is
                    // set and tapping the notification opens nothing.
                    if (activityRefer.intentCount > 0) {
                        // The per-message id as request code keeps one notification's
                        // PendingIntent from overwriting another's extras under
                        // FLAG_UPDATE_CURRENT; FLAG_IMMUTABLE is required from Android 12.
                        notificationBuilder.setContentIntent(activityRefer.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    val notificationHelper = NotificationManagerCompat.from(this)
                    // Without the notification permission nothing is posted
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // Posting with the same id as the request code ties the notification to its
                    // own tap intent.
                    notificationHelper.notify(
                        id,
                        notificationBuilder.build()
                    )
                }
            } else {
                // Payloads marked with nv_source are handed to the WelmeTix SDK
                if ((messageIntent.extras?.getString("nv_source") ?: "") == "1") {
                    // The payload check runs on a fresh copy of the message extras, and only a
                    // positive result hands the original intent to the SDK.
                    val welmeTix = WelmeTixSdk.getInstance(this)
                    val isNvPayload = welmeTix.isNvPayload(
                        Intent().apply {
                            putExtras(remoteMessage.toIntent())
                        }
                    )
                    if (isNvPayload) {
                        val mSDKInstance: WelmeTixSdk =
                            WelmeTixSdk.getInstance(this)
                        mSDKInstance.handleFcmPayload(messageIntent)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception anywhere in handling is logged under "FCM" and the message is dropped.
            Log.d("FCM", e.message.toString())
        }
    }

    override fun onNewToken(newToken: String) {
        // A null preferences object counts as logged out, so no token is sent.
        val pref = SecurePreferences.getLogin()
        val isLoggedIn: Boolean = pref?.getBoolean("isUserLoggedIn", false) == true
        if (isLoggedIn) {
            // The request runs in a new scope on the IO dispatcher that is not tied to the
            // service, so it is not cancelled when the service stops.
            CoroutineScope(Dispatchers.IO).launch {
                ApiRepository.postFirebaseToken(PushTokenRequest(PushAttributes(newToken)), 2035)
            }
        }
    }

    fun createChannel() {
        // Channels exist only from API 26; on older versions the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(
                "Patient channel",
                name,
                importance
            )
            mChannel.description = description
            mChannel.setShowBadge(true)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Hands a rating notification to NotifyWork; "rating_given" is -1 here, and unlike the
     * receivers, the fixed notification id and empty constraints mean it runs without waiting for
     * a network.
     */
    fun scheduleRatingWork(
        title: String,
        message: String,
        orderId: String,
        imageUrl: String?,
        notificationId: String?
    ) {
        val inputData = HashMap<String, Any?>()
        inputData.apply {
            put("rating_given", -1)
            put("rating_notification_id", 924343)
            put("notification_title", title)
            put("notification_msg", message)
            put("order_id", orderId)
            put("image_url", imageUrl)
            put("_id", notificationId)
        }
        val workRequest = OneTimeWorkRequestBuilder<NotifyWork>()
            .setInitialDelay(10, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putAll(inputData).build())
            .setConstraints(
                Constraints.Builder()
                .build()
            )
            .build()

        // REPLACE cancels any pending or running "notifyRatingWork" started by this service or by
        // either receiver.
        WorkManager.getInstance(this@MyFirebaseMessagingService).beginUniqueWork("notifyRatingWork", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }

    /**
     * Each button needs its own request code; PendingIntents differing only in extras would
     * otherwise match. The codes are derived from the notification id, so each notification
     * keeps its own buttons' extras.
     */
    fun createActionIntent(action: ActionsData, data: Bundle, notificationId: Int): PendingIntent {
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        val actionIntent = Intent(applicationContext, HomeScreenActivity::class.java).apply {
            putExtra("action_data", action)
            putExtra("msg_id", action.subModule)
            putExtra("notification_id", data.getInt("notification_id"))
            putExtra("patientId", data.getString("patientId"))
            putExtra("order_id", data.getString("order_id"))
            putExtra("_id", data.getString("_id"))
        }
        // Unlike the tap intent, no parent stack is added, so a button opens HomeScreenActivity
        // alone.
        stackBuilder.addNextIntent(actionIntent)
        return stackBuilder.getPendingIntent(
            notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun buildNotification(
        title: String,
        message: String,
        notiCount: Int,
        actions: List<ActionsData>?,
        data: Bundle,
    ): NotificationCompat.Builder {
        // This channel id must match the one in createChannel, or on Android O and later the
        // notification is not shown.
        val notificationBuilder = NotificationCompat.Builder(
            this@MyFirebaseMessagingService,
            "Patient channel"
        )
        notificationBuilder.setSmallIcon(R.drawable.notification_logo)
        // The badge value is also shown as the notification's count.
        notificationBuilder.setNumber(notiCount)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The message is parsed as HTML twice, once for the collapsed line and once for the
        // expanded BigText.
        notificationBuilder.setContentText(
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setAutoCancel(true)

        actions?.let {
            val notificationId = data.getInt("notification_id")
            // Only lists of size one or two add buttons; an empty list or three or more actions
            // add none, and with notification id 1000 the buttons get codes 1001, or 1002 and
            // 1003.
            when (it.size) {
                1 -> {
                    val action = it[0]
                    // A single button adds 1 to the notification id for its request code; a pair
                    // adds 2 and 3, so no two buttons share a code.
                    val pendingIntent = createActionIntent(action, data, notificationId + 1)
                    notificationBuilder.addAction(
                        0, action.displayName,
                        pendingIntent
                    )
                }
                2 -> {
                    val action1 = it[0]
                    val pendingIntent1 = createActionIntent(action1, data, notificationId + 2)
                    notificationBuilder.addAction(
                        0,action1.displayName,
                        pendingIntent1
                    )

                    val action2 = it[1]
                    val pendingIntent2 = createActionIntent(action2, data, notificationId + 3)
                    notificationBuilder.addAction(
                        0,action2.displayName,
                        pendingIntent2
                    )
                }
            }
        }
        return notificationBuilder
    }
}
