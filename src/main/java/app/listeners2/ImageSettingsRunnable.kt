package app.listeners2

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

/**
 * Shows the picked document's preview and the button that removes it. A null bitmap leaves the
 * preview empty but still shows both views.
 */
class ImageSettingsRunnable(
    private val deleteButton: ImageButton,
    private val previewView: ImageView,
    private val bitmap: Bitmap?
) : Runnable {
    override fun run() {
        previewView.setImageBitmap(bitmap)
        previewView.visibility = View.VISIBLE
        deleteButton.visibility = View.VISIBLE
    }
}
