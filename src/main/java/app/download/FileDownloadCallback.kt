package app.download

import app.download.callback.DownloadCallback
import zalberen.com.zalberen.service.FileDownloaderService

class FileDownloadCallback(private val downloaderService: FileDownloaderService):
    DownloadCallback {

    /**
     * Success publishes true and failure false, posted to the main thread (the download calls back
     * from IO); the file name and exception are dropped.
     */
    override fun onSuccess(fileName: String?) {
        downloaderService.downloadStatus.postValue(true)
    }

    override fun onError(e: Exception) {
        downloaderService.downloadStatus.postValue(false)
    }
}
