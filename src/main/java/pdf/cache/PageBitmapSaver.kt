/*
 * Writes one page bitmap as a JPEG at quality 75 to a file named after the page index in the cache
 * directory, replacing any earlier file. The use block closes the stream even if writing fails.
 */
package pdf.cache

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class PageBitmapSaver(
    private val cache: PdfCache,
    private val pageIndex: Int,
    private val bitmap: Bitmap
) {

    fun save() {
        val file = File(cache.cacheDir, pageIndex.toString())
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
        }
    }
}
