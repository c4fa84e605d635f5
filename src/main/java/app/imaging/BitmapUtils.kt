package app.imaging

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /** A copy of the bitmap turned clockwise by degrees; null stays null. */
    fun rotate(degrees: Int, bitmap: Bitmap?): Bitmap? = bitmap?.let {
        Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
    }
}
