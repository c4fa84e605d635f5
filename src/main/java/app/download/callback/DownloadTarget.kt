/*
 * Holds what a download needs: the service used for strings and network checks, the file name and
 * directory where FileSaver writes, and an optional callback set after construction.
 */
package app.download.callback

import java.io.File
import zalberen.com.zalberen.service.FileDownloaderService

class DownloadTarget(
    serviceContext: FileDownloaderService,
    fileName: String?,
    directory: File?
) {
    private val service: FileDownloaderService
    private val fileName: String?
    private val directory: File?
    private var callback: DownloadCallback? = null

    init {
        this.service = serviceContext
        this.fileName = fileName
        this.directory = directory
    }

    fun getService(): FileDownloaderService {
        return service
    }

    fun getFileName(): String? {
        return fileName
    }

    fun getDirectory(): File? {
        return directory
    }

    fun getCallback(): DownloadCallback? {
        return callback
    }

    fun setCallback(callback: DownloadCallback?) {
        this.callback = callback
    }
}
