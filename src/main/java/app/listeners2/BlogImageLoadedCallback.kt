/*
 * Runs when the blog image load reports its outcome. On success it converts the image view's
 * drawable to a bitmap and hands it to Palette, whose asynchronous generation delivers the
 * extracted colours to BlogPreferenceColorListener.
 */
package app.listeners2

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import zalberen.com.zalberen.ui.activities.BlogPreferenceDetailsActivity

class BlogImageLoadedCallback(private val activity: BlogPreferenceDetailsActivity) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val drawable: Drawable? = activity.binding.ivImage.drawable
            // A failed load or a null drawable does nothing.
            drawable?.let {
                it.toBitmap().let { bitmap ->
                    Palette.Builder(bitmap).generate(
                        BlogPreferenceColorListener(
                            activity
                        )
                    )
                }
            }
        }
    }
}
