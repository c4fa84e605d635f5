/*
 * Process-wide singleton holding a linked list of bitmaps. Nothing here adds or removes entries.
 */
package pdf.cache

import android.graphics.Bitmap
import java.util.LinkedList

object BitmapPool {
    val bitmaps = LinkedList<Bitmap>()
}
