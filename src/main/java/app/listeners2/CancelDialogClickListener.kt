/*
 * Handles a click on any dialog button by cancelling the dialog and then clearing the activity's
 * gpsDialogShown flag.
 */
package app.listeners2

import base.BaseActivity
import android.content.DialogInterface

class CancelDialogClickListener(private val activity: BaseActivity,): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        activity.gpsDialogShown = false
    }
}
