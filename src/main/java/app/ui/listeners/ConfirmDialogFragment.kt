package app.ui.listeners

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import zalberen.com.zalberen.R

/**
 * Dialog that shows one document image with a progress bar over it while the image loads.
 * Callers look up ivDisplayImage and pbProgress in [view], start the load, then call show().
 */
class ConfirmDialogFragment(context: Context) : Dialog(context) {
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_image_preview, null)

    init {
        setContentView(view)
    }
}
