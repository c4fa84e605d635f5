package base

import android.content.DialogInterface

/**
 * Cancel button of a permission explanation dialog: the dialog closes and nothing is requested.
 */
class PermissionCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
