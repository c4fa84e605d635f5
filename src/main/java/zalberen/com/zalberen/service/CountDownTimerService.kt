/*
 * Runs a foreground service that, once a second for at most ten minutes, reads a stored slot
 * expiry time, works out the time left, broadcasts it as "MM : SS" text and refreshes an ongoing
 * notification that shows it. CountDownTimerController starts and stops the service, and the
 * companion flag isTimerRunning is shared by the controller and the timer callbacks. The minutes
 * and seconds fields are written by each tick and read by buildNotification, so the notification
 * always shows the last tick's values. When the expiry has passed, onFinish clears the stored
 * value, broadcasts a stopped flag and stops the service; an empty stored value stops it as well.
 */
package zalberen.com.zalberen.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import zalberen.com.zalberen.R
import app.helpers.AppPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CountDownTimerService : Service() {
    /**
     * Created in onCreate and cancelled in onDestroy, so its ticks run only while this service
     * instance exists.
     */
    private var timer: CountDownTimer? = null
    /**
     * Both start at 0, so the notification built in onCreate before the first tick reads "00 :
     * 00".
     */
    private var minutes: Long = 0
    private var seconds: Long = 0
    /**
     * One intent is reused for every broadcast, so extras carry over: the stop broadcast from
     * onFinish still holds the last countDownExtra text next to isCountDownStoppedExtra set to
     * true.
     */
    private val broadcastIntent = Intent("com.lalpathlabs.phlebo.service.CountDown")

    companion object{

        @JvmStatic
        var isTimerRunning:Boolean = false
    }
    object CountDownTimerController {

        fun start(context: BaseActivity) {

            // Stopping a running service first means the start below creates a new instance, whose
            // onCreate builds a fresh ten-minute timer.
            if (isTimerRunning) {
                stop(context)
            }
            val serviceIntent = Intent(context, CountDownTimerService::class.java)
            // From API 26 a foreground start is used, and the service must then call
            // startForeground, which onCreate does on those same API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }

        fun stop(context: Context) {
            // Cleared before stopping so a start that follows right away does not see a stale
            // true.
            isTimerRunning = false
            val serviceIntent = Intent(context, CountDownTimerService::class.java)
            context.stopService(serviceIntent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // On API 26 and later the channel must exist before a notification on it can be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "Timer Channel"
                val channelName = "Slot Timer"
                val channelDescription = "Slot count down timer"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.description = channelDescription

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            buildNotification()
            // Id 1 is shared with the notify in buildNotification and the cancel in onDestroy, so
            // all three act on one notification.
            startForeground(1, buildNotification())
        }


        // Runs for 600000 ms in 1000 ms steps; the time shown comes from the stored expiry, not
        // from millisUntilFinished, so this total only caps how long the service keeps ticking.
        timer = object : CountDownTimer(10 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isTimerRunning = true
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
                val slotExpiryTime = AppPreferences.getString("SlotExpiryTime")
                val currentCalender = Calendar.getInstance()
                if (slotExpiryTime.isNotEmpty()) {
                    val simpleDateFormat: SimpleDateFormat
                    // A value containing "T" is read as a UTC time with milliseconds and a literal
                    // Z; any other value is read in the device's default time zone without
                    // milliseconds.
                    if (slotExpiryTime.contains("T")) {
                        simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    } else {
                        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    }
                    val expectedSlotInMillis = simpleDateFormat.parse(slotExpiryTime)?.time
                    // A null parse result counts as zero time left, which leads to onFinish on
                    // this same tick.
                    val millisInFuture = if (expectedSlotInMillis != null) {
                        expectedSlotInMillis - currentCalender.timeInMillis
                    } else {
                        0L
                    }
                    // For example, 125000 ms left gives 2 minutes, then 125 seconds minus 120
                    // leaves 5 seconds, broadcast as "02 : 05".
                    minutes = TimeUnit.MILLISECONDS.toMinutes(millisInFuture)
                    seconds =
                        TimeUnit.MILLISECONDS.toSeconds(millisInFuture) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisInFuture)
                        )
                    broadcastIntent.putExtra("isCountDownStoppedExtra", false)
                    broadcastIntent.putExtra(
                        "countDownExtra",
                        String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds)
                    )
                    sendBroadcast(broadcastIntent)
                    // Called only to repost the notification with the new minutes and seconds; the
                    // returned object is not used.
                    buildNotification()
                    // The final countdown broadcast above has already been sent by the time
                    // onFinish runs.
                    if (millisInFuture <= 0) {
                        onFinish()
                    }
                } else {
                    // With no stored expiry there is nothing to count down, so the service stops
                    // itself.
                    CountDownTimerController.stop(this@CountDownTimerService)
                }


            }

            // Reached either when the ten-minute timer runs out or when onTick finds the expiry
            // has passed.
            override fun onFinish() {
                isTimerRunning = false
                Log.e("CountDownTimerService", "onFinish")
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
                // Clearing the value means a later start of this service stops on its first tick,
                // through the empty branch in onTick.
                AppPreferences.putString("SlotExpiryTime", "")
                broadcastIntent.putExtra("isCountDownStoppedExtra", true)
                sendBroadcast(broadcastIntent)
                CountDownTimerController.stop(this@CountDownTimerService)

            }
        }
        timer?.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        NotificationManagerCompat.from(this).cancel(1)
        // Cancelling the timer here stops further ticks from broadcasting or posting after the
        // service is gone.
        timer?.cancel()
    }

    /**
     * Builds the notification and posts it as id 1 when the permission is granted, but returns it
     * in every case so onCreate can pass it to startForeground.
     */
    private fun buildNotification(): Notification {
        val channelId = "Timer Channel"
        val builder = NotificationCompat.Builder(this, channelId)
        val style = NotificationCompat.InboxStyle()
        style.setBigContentTitle("Slot blocked ")
        style.addLine(
            "Selected slot will be available for next " +
                    String.format("%02d : %02d", minutes, seconds) + " minutes"
        )
        style.addLine("Please complete order to freeze slot")

        builder.setStyle(style)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        // Alerting once and being ongoing keep the per-second updates silent and the notification
        // from being swiped away.
        builder.setOnlyAlertOnce(true)
        builder.setCategory("service");
        builder.setOngoing(true)

        val notification = builder.build()
        val notificationHelper = NotificationManagerCompat.from(this)

        val postNotification =
            ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")

        // The notify call happens only when the permission check returns granted.
        if (postNotification == PackageManager.PERMISSION_GRANTED) {
            notificationHelper.notify(1, builder.build())
        }
        return notification
    }

    /**
     * Returning null means clients cannot bind; the service is driven only by start and stop.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


}
