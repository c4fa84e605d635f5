package zalberen.com.zalberen.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import bytes.LogEvent
import events.EventSourceListener
import http.HttpClient
import http.HttpRequest
import http.RequestInfo
import http.ResponseInfo
import json.JsonMapper
import notification.NotificationBuilder
import org.json.JSONException
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.PhleboTrackResponse
import app.helpers.SecurePreferences
import app.websocket.EventSource
import java.util.concurrent.TimeUnit

/**
 * Foreground service that streams tracking messages for one order and rebroadcasts each parsed
 * message to the app.
 */
class PhleboTrackingService : Service() {

    private var webSocket: EventSource? = null
    private var httpClient: HttpClient? = null
    private var notificationManager: NotificationManager? = null
    private var orderId: String? = null
    private var destroyed = false

    private fun openSocket() {
        try {
            val token = SecurePreferences.getLogin().getString("token")

            val request = HttpRequest.Builder()
                .url("https://tracking.example/$token/$orderId")
                .build()

            val eventSourceListener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: ResponseInfo) {

                }

                // Empty messages are skipped. Only JSONException is caught here, so other parse
                // failures reach the caller of this listener.
                override fun onMessage(request: RequestInfo, message: String) {
                    try {
                        if (message.isNotEmpty()) {
                            val jsonMapper = JsonMapper()
                            val locationResponse =
                                jsonMapper.parse(PhleboTrackResponse::class.java, message)

                            val getLocation = Intent()
                            // Receivers must filter on this exact action and read the
                            // "phleboTrackResponse" extra.
                            getLocation.action = "zalberen.com.zalberen.phleboTracking"
                            getLocation.putExtra("phleboTrackResponse", locationResponse)
                            sendBroadcast(getLocation)

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(request: RequestInfo, bytes: LogEvent) {

                }

                override fun onStatus(request: RequestInfo, status: String?) {

                }

                // Reconnects on every error until onDestroy sets destroyed. No delay or attempt
                // limit is applied.
                override fun onError(request: RequestInfo, throwable: Throwable?) {
                    if (destroyed.not()) {

                        openSocket()
                    }
                }
            }

            webSocket = httpClient?.openSocket2(request, eventSourceListener)

            httpClient?.dispatcher?.executorService
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    override fun onCreate() {
        super.onCreate()

        // Three-minute timeout for the tracking connection.
        httpClient = HttpClient.Builder()
            .timeout(3, TimeUnit.MINUTES)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        // This id must match the one passed to startForeground.
        notificationManager?.cancel(99999999)
        webSocket?.close(1001, "close")

        destroyed = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command replaces orderId and opens a new socket, which overwrites webSocket.
        orderId = intent?.extras?.getString("order_id")
        openSocket()

        // Notification channels exist only on API 26+. Below that, notificationManager stays null,
        // so onDestroy skips cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "phleboTrackingService",
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(serviceChannel)
        }

        val notificationIntent = Intent(this, PhleboTrackingService::class.java)

        val pendingIntent =
            PendingIntent.getActivity(
                this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val notification = NotificationBuilder(this, "phleboTrackingService")
            .setContentTitle("Phlebo tracking")
            .setContentText("Tracking Phlebo Location")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .build()

        startForeground(99999999, notification)

        // After the system kills the service, it is not recreated until another start command
        // arrives.
        return START_NOT_STICKY
    }

}
