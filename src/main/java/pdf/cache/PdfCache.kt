/*
 * Sets up a memory cache sized to one eighth of the heap limit in KB, and makes sure a disk cache
 * folder exists.
 */
package pdf.cache

import android.content.Context
import java.io.File

class PdfCache(context: Context) {
    val memoryCache: BitmapLruCache
    val cacheDir: File = File(context.cacheDir, "___pdf___cache___")

    init {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // For example, a 256 MB heap limit is 262144 KB, which gives a 32768 KB budget.
        memoryCache = BitmapLruCache(maxMemory / 8)

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }
}
