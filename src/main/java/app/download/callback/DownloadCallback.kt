/*
 * Reports a download's result: saved file name or failure.
 */
package app.download.callback

interface DownloadCallback {
    fun onSuccess(fileName: String?)
    fun onError(error: Exception)
}
