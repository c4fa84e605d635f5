package app.ui.listeners

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the progress bar once Glide has finished with the image. A failed load also closes the
 * dialog, which would otherwise stay open with nothing to show.
 */
class ProgressImageListener(
    private val progress: ProgressBar,
    private val dialog: ConfirmDialogFragment
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progress.visibility = View.GONE
        dialog.dismiss()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide set the drawable on the image view.
        progress.visibility = View.GONE
        return false
    }
}
