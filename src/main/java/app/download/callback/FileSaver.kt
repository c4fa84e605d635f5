/*
 * Copies a response body to directory/fileName in 1 KB chunks, then reports the file name to the
 * callback; an IOException is logged and passed to onError instead, and both streams are closed in
 * finally either way.
 */
package app.download.callback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

class FileSaver(private val target: DownloadTarget, private val body: ResponseBody?) {
    fun save() {
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            inputStream = body?.byteStream()
            // mkdir creates only the last directory level, so a missing parent makes the
            // FileOutputStream below throw an IOException.
            if (target.getDirectory() != null && !target.getDirectory()!!.exists()) {
                target.getDirectory()?.mkdir()
            }
            outputStream = FileOutputStream(File(target.getDirectory(), target.getFileName()))
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            // A null body reads as -1, so an empty file is written and success is still reported.
            var bytesRead: Int = inputStream?.read(buffer) ?: -1
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inputStream?.read(buffer) ?: -1
            }
            target.getCallback()?.onSuccess(target.getFileName())
        } catch (e: IOException) {
            e.printStackTrace()
            target.getCallback()?.onError(e)
        } finally {
            outputStream?.close()
            inputStream?.close()
        }
    }
}
