/*
 * Dialog button handler that closes the dialog, then launches the owner's activity launcher with
 * the record-audio permission.
 */
package app.listeners2

import base.BaseActivity
import android.Manifest
import android.content.DialogInterface

internal class AudioPermissionDialogListener(
    private val owner: BaseActivity
) : DialogInterface.OnClickListener {

    /**
     * Every button behaves the same, because which is never read.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        owner.activityLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

}
