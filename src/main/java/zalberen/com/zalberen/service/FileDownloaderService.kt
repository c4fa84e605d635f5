/*
 * Runs a foreground service that downloads a URL into a given file and that clients reach by
 * binding through LocalBinder. A bound client calls startDownload, which creates the notification
 * channel, enters the foreground with a fixed notification, launches the download handler on an IO
 * coroutine and sets a callback on the download target. downloadStatus is a public Boolean
 * LiveData held by the service for clients to observe.
 */
package zalberen.com.zalberen.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.download.callback.DownloadTarget
import app.download.callback.FileDownloadHandler
import app.download.FileDownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import java.io.File

class FileDownloaderService : Service() {

    /**
     * Hands the bound client this service.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the outer instance, so a client in the same process can call startDownload on it
         * directly.
         */
        fun getService(): FileDownloaderService = this@FileDownloaderService
    }

    // Backing property for the binder, to make it lazily initialized
    private val binderLazy = lazy { LocalBinder() }
    private val binder by binderLazy

    /**
     * Starts with no value set.
     */
    var downloadStatus = MutableLiveData<Boolean>()

    /**
     * Must be called on a started or bound instance, because it calls startForeground itself and
     * nothing else in this class does.
     */
    fun startDownload(file: File, url: String, fileName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = "phleboTrackingService"
            val channelName = "File Downloader Service Channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(notificationChannelId, channelName, importance)

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, "phleboTrackingService")
        builder.setContentTitle("File Download Service")
            .setContentText("Downloading File...")
            .setSmallIcon(R.drawable.ic_launcher)
        // The fixed id identifies this notification for any later update or cancel.
        startForeground(99779989, builder.build())
        val downloadTarget = DownloadTarget(
            this@FileDownloaderService,
            fileName,
            file
        )
        // Runs the download on an IO-dispatcher thread, so startDownload returns without waiting
        // for it to finish.
        CoroutineScope(Dispatchers.IO).launch { FileDownloadHandler(downloadTarget, url).handle() }
        // The callback is given this service instance.
        downloadTarget.setCallback(FileDownloadCallback(this@FileDownloaderService))
    }

    override fun onBind(intent: Intent?): IBinder {

        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
