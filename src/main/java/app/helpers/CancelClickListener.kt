package app.helpers

import android.content.DialogInterface

/** Closes the dialog and does nothing else. */
internal class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
