package app.download

import app.download.callback.DownloadCallback
import zalberen.com.zalberen.service.FileDownloaderService

class FileDownloadCallback(private val downloaderService: FileDownloaderService):
    DownloadCallback {

    /**
     * Success publishes true and failure false; the file name and exception are dropped.
     */
    override fun onSuccess(fileName: String?) {
        downloaderService.downloadStatus.value = true
    }

    override fun onError(e: Exception) {
        downloaderService.downloadStatus.value = false
    }
}
