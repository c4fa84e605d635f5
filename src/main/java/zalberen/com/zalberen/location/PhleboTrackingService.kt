/*
 * Keeps a WebSocket open for the order id passed in each start command and runs as a foreground
 * service with a notification. Each non-empty text message is parsed by Gson into a
 * PhleboTrackResponse and rebroadcast as an intent. onCreate must run first, because it builds the
 * OkHttp client that openSocket uses. onStartCommand then closes any previous socket, opens a new
 * one and posts the notification. The webSocket field and the destroyed flag are shared with the
 * listener, so failures reconnect only for the current socket and stop after onDestroy.
 */
package zalberen.com.zalberen.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.PhleboTrackResponse
import app.helpers.SecurePreferences
import java.util.concurrent.TimeUnit

class PhleboTrackingService : Service() {

    /**
     * Holds only the most recently opened socket; onFailure compares against it to ignore failures
     * of replaced sockets.
     */
    private var webSocket: WebSocket? = null
    /**
     * Built once in onCreate; while it is null, openSocket sets webSocket to null and no
     * connection is made.
     */
    private var httpClient: OkHttpClient? = null
    /**
     * Assigned only on API 26 and later inside onStartCommand, so on older devices the cancel in
     * onDestroy does nothing.
     */
    private var notificationManager: NotificationManager? = null
    private var orderId: String? = null
    /**
     * Written in onDestroy and read from the listener callback, which runs on an OkHttp thread.
     */
    private var destroyed = false

    /**
     * Any exception while reading the token or building the request is printed, and webSocket
     * keeps its previous value.
     */
    private fun openSocket() {
        try {
            val token = SecurePreferences.getLogin().getString("token")

            val request = Request.Builder()
                .url("https://tracking.example/$token/$orderId")
                .build()

            // OkHttp calls these methods on its own threads, not on the main thread.
            val socketListener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {

                }

                // Empty messages are skipped. Parse failures are caught here and do not reach the
                // caller of this listener.
                override fun onMessage(webSocket: WebSocket, message: String) {
                    try {
                        if (message.isNotEmpty()) {
                            val locationResponse =
                                Gson().fromJson(message, PhleboTrackResponse::class.java)

                            val locationIntent = Intent()
                            locationIntent.action = "zalberen.com.zalberen.phleboTracking"
                            // Receivers registered for this action read the parsed object under
                            // this extra key.
                            locationIntent.putExtra("phleboTrackResponse", locationResponse)
                            sendBroadcast(locationIntent)

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

                }

                override fun onClosing(webSocket: WebSocket, code: Int, status: String) {

                }

                // Reconnects on every error of the current socket until onDestroy sets destroyed.
                // No delay or attempt limit is applied.
                override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
                    // The identity check means that after onStartCommand swaps in a new socket, a
                    // late failure on the closed old one starts no second connection.
                    if (destroyed.not() && webSocket === this@PhleboTrackingService.webSocket) {

                        openSocket()
                    }
                }
            }

            webSocket = httpClient?.newWebSocket(request, socketListener)

            httpClient?.dispatcher?.executorService
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    override fun onCreate() {
        super.onCreate()

        httpClient = OkHttpClient.Builder()
            .readTimeout(3, TimeUnit.MINUTES)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        notificationManager?.cancel(99999999)
        // 1001 is the WebSocket "going away" close status; close begins a graceful close
        // handshake.
        webSocket?.close(1001, "close")

        // Set after close, so the flag is already true when a failure from this socket reaches
        // onFailure.
        destroyed = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command replaces orderId, closes the previous socket and opens a new one.
        orderId = intent?.extras?.getString("order_id")
        // The old socket is closed before openSocket replaces the field; from then on its
        // callbacks no longer match webSocket.
        webSocket?.close(1001, "close")
        openSocket()

        // Notification channels exist only from Android 8.0 (API 26), so the channel is created
        // only there.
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

        val notification = NotificationCompat.Builder(this, "phleboTrackingService")
            .setContentTitle("Phlebo tracking")
            .setContentText("Tracking Phlebo Location")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .build()

        // Uses the same notification id that onDestroy cancels.
        startForeground(99999999, notification)

        // If the system kills the service, it is not restarted until a new start command arrives.
        return START_NOT_STICKY
    }

}
