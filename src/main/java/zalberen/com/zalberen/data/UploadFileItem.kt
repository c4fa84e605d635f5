/*
 * Holds a titled upload file with an optional image type and bitmap, and reports its size in
 * kilobytes.
 */
package zalberen.com.zalberen.data

import android.graphics.Bitmap
import java.io.File

data class UploadFileItem(
    var fileTitle: String,
    var file: File?,
    var imageType: Int = -1,
    var bitmap: Bitmap? = null
) {
    val fileSizeInKb : Long
        get() {
            return file?.run {
                // Integer division truncates, so 1536 bytes gives 1; a null file gives 0.
                length() / 1024
            }?:0
        }
}
