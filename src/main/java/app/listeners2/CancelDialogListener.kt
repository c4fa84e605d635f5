package app.listeners2

import android.content.DialogInterface

/**
 * Cancel button of the change-city alert: closes the dialog and leaves the selection as it was.
 */
class CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
