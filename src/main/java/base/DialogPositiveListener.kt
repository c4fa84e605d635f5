package base

import android.content.DialogInterface

/**
 * Positive button of a notice dialog: the dialog just closes.
 */
class DialogPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
