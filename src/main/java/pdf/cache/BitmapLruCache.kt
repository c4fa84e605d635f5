/*
 * LRU cache of bitmaps keyed by integer, sized in kilobytes, so maxSize is a budget in KB.
 */
package pdf.cache

import android.graphics.Bitmap
import android.util.LruCache

class BitmapLruCache(maxSize: Int) : LruCache<Int, Bitmap>(maxSize) {

    override fun sizeOf(key: Int, value: Bitmap): Int {
        // A 1080x1920 ARGB_8888 bitmap counts as 8100. A bitmap under 1 KB counts as 0.
        return value.byteCount / 1024
    }
}
